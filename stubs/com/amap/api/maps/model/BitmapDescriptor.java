// Stand-in for AMap's BitmapDescriptor: a marker's icon, which the stand-in map does not draw.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
