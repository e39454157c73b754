// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the camera, markers, circles, settings and click listener the app sets; nothing is drawn.
 * {@link #simulateClick} fires the app's map-click listener as a tap on the map would.
 */
public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private float maxZoomPreference = 21f;
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private int nextMarkerId;

    public UiSettings getUiSettings() { return uiSettings; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    /** Later camera moves are capped at this zoom. */
    public void setMaxZoomPreference(float zoom) { maxZoomPreference = zoom; }

    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) { apply(update); }

    /** Like {@link #moveCamera}: the camera is at the target at once. */
    public void animateCamera(CameraUpdate update) { apply(update); }

    private void apply(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.position.target, Math.min(update.position.zoom, maxZoomPreference));
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    /** The markers on the map now (a removed marker is gone). */
    public List<Marker> getMarkers() { return markers; }

    /** The circles on the map now (a removed circle is gone). */
    public List<Circle> getCircles() { return circles; }

    /** A tap on the map at latLng: calls the app's map-click listener, if any. */
    public void simulateClick(LatLng latLng) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }
}
