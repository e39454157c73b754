// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps;

/** The map's UI switches, all on until the app turns them off; Kotlin's {@code isX = value} needs each getter. */
public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean indoorLevelPickerEnabled = true;
    private boolean myLocationButtonEnabled = true;

    public boolean isCompassEnabled() { return compassEnabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    public boolean isIndoorLevelPickerEnabled() { return indoorLevelPickerEnabled; }
    public void setIndoorLevelPickerEnabled(boolean enabled) { indoorLevelPickerEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
}
