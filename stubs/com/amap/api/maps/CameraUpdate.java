// Stand-in for AMap's CameraUpdate: a zoom step or a new centre, for a map that is not drawn here.
package com.amap.api.maps;

public class CameraUpdate {
}
