// Stand-in for Google Maps (Play services), which no machine here has: the stand-in has no gestures or controls.
package com.google.android.gms.maps;

/**
 * Both setters ignore their argument here, unlike Maps, which applies it.
 */
public class UiSettings {

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
