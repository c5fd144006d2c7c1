// Stand-in for the Mapbox Maps SDK's CameraMode constants (how the camera follows the location puck).
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    public static final int NONE = 0;
    public static final int TRACKING = 1;
    public static final int TRACKING_COMPASS = 2;
    public static final int TRACKING_GPS = 3;
    public static final int TRACKING_GPS_NORTH = 4;

    private CameraMode() {
    }
}
