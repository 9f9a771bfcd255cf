// Stand-in for AMap's Polyline; the stand-in map draws none.
package com.amap.api.maps.model;

public class Polyline {
}
