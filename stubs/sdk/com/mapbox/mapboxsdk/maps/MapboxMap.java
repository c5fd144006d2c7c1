// Stand-in for the Mapbox Maps SDK's MapboxMap (nothing is drawn): keeps the style, markers, lines, camera
// and location component that the app sets, and answers setStyle from the main looper like the real map.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {
    private final Handler mainHandler;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final LocationComponent locationComponent = new LocationComponent();
    private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private Style style;

    MapboxMap(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public void setStyle(String uri) {
        setStyle(uri, null);
    }

    public void setStyle(String uri, final Style.OnStyleLoaded callback) {
        final Style newStyle = new Style(uri);
        style = newStyle;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (style != newStyle) {
                    return; // replaced by a later setStyle before it loaded
                }
                newStyle.fullyLoaded = true;
                if (callback != null) {
                    callback.onStyleLoaded(newStyle);
                }
            }
        });
    }

    /** The current style once it has loaded, else null. */
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    @NonNull
    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public Marker addMarker(@NonNull MarkerOptions markerOptions) {
        Marker marker = new Marker(markerOptions);
        markers.add(marker);
        return marker;
    }

    @NonNull
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeMarker(@NonNull Marker marker) {
        markers.remove(marker);
    }

    public Polyline addPolyline(@NonNull PolylineOptions polylineOptions) {
        Polyline polyline = new Polyline(polylineOptions);
        polylines.add(polyline);
        return polyline;
    }

    @NonNull
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    /** Nothing is drawn, so the animation ends at once. */
    public void animateCamera(@NonNull CameraUpdate update) {
        moveCamera(update);
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public interface OnMapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }
}
