// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps;

import android.location.Location;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.TileOverlay;
import com.huawei.hms.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the camera, markers, tile overlays, settings, location source and listeners the app sets; nothing is
 * drawn. The simulate* methods fire the app's listeners as a user's long press, camera drag or marker tap would.
 */
public class HuaweiMap {
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private float maxZoomPreference = 21f;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private OnMapLongClickListener onMapLongClickListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnMarkerClickListener onMarkerClickListener;
    private int nextMarkerId;

    public UiSettings getUiSettings() { return uiSettings; }

    /** Later camera moves are capped at this zoom. */
    public void setMaxZoomPreference(float zoom) { maxZoomPreference = zoom; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** While my-location is on, the location source is active and its positions land in {@link #getMyLocation}. */
    public void setMyLocationEnabled(boolean enabled) {
        // With no location source set, this stub fetches no position and getMyLocation stays null.
        // A real HuaweiMap falls back to its own location provider when my-location is turned on.
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) locationSource.activate(location -> myLocation = location);
            else locationSource.deactivate();
        }
        myLocationEnabled = enabled;
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(location -> myLocation = location);
    }

    /** The last position the active location source reported, or null. */
    public Location getMyLocation() { return myLocation; }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) { onMapLongClickListener = listener; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { onCameraMoveStartedListener = listener; }
    public void setOnCameraMoveListener(OnCameraMoveListener listener) { onCameraMoveListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markers);
        markers.add(marker);
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** The camera is at the target at once. */
    public void animateCamera(CameraUpdate update) { apply(update); }

    /**
     * The camera jumps straight to the target, capped only by the max zoom preference, and no
     * camera listener is called. A real animateCamera moves over time and reports the move to the
     * camera listeners.
     */
    private void apply(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.position.target, Math.min(update.position.zoom, maxZoomPreference));
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    /** The markers on the map now (a removed marker is gone). */
    public List<Marker> getMarkers() { return markers; }

    public List<TileOverlay> getTileOverlays() { return tileOverlays; }

    /** A long press on the map at latLng: calls the app's long-click listener, if any. */
    public void simulateLongClick(LatLng latLng) {
        if (onMapLongClickListener != null) onMapLongClickListener.onMapLongClick(latLng);
    }

    /**
     * A camera move for the given reason (1 = the user's gesture): calls the move-started listener with the reason,
     * moves the camera, then calls the move listener.
     */
    public void simulateCameraMove(CameraUpdate update, int reason) {
        if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(reason);
        apply(update);
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    /** A tap on the marker: returns what the app's marker-click listener returns (false without one). */
    public boolean simulateMarkerClick(Marker marker) {
        // When there is no listener, or it returns false, a real map also centres the camera on
        // the marker and opens its info window. This stub does neither.
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }
}
