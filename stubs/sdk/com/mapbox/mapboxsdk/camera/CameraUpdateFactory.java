// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Moves the target, keeping zoom, bearing and tilt. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap map) {
                CameraPosition now = map.getCameraPosition();
                return new CameraPosition(latLng, now.zoom, now.bearing, now.tilt);
            }
        };
    }

    /** Moves the target and sets the zoom, keeping bearing and tilt. */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final double zoom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap map) {
                CameraPosition now = map.getCameraPosition();
                return new CameraPosition(latLng, zoom, now.bearing, now.tilt);
            }
        };
    }

    /** Takes the given position; one without a target keeps the current target. */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap map) {
                LatLng target = position.target != null ? position.target : map.getCameraPosition().target;
                return new CameraPosition(target, position.zoom, position.bearing, position.tilt);
            }
        };
    }
}
