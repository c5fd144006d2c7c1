// Stand-in for the Mapbox Maps SDK's RenderMode constants (how the location puck is drawn).
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
    public static final int NORMAL = 0;
    public static final int COMPASS = 1;
    public static final int GPS = 2;

    private RenderMode() {
    }
}
