/*
 * Animates a map marker from its current position to a target over three seconds by posting a
 * Runnable to the given handler that reposts itself every 16 ms. Each step turns elapsed time into
 * a fraction, eases it with an accelerate-decelerate curve, asks the LatLngInterpolator for the
 * point at that fraction, and moves the marker and the camera to it. The handler's thread runs
 * every step, so it must be the thread allowed to touch the map.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import my.velleza.gtraccy.lotusgaon.network.LatLngInterpolator;

public class mapforanimation {
    /**
     * Total length of one animation in milliseconds.
     */
    static final long DURATION_MS = 3000;

    /** Moves the marker from where it stands to finalPosition, stepped on the handler; the camera follows it. */
    public static void animateMarkerToGB1(final Marker marker, final LatLng finalPosition,
                                         final LatLngInterpolator latLngInterpolator, final GoogleMap map,
                                         final Handler handler) {
        // The start point and start time are taken once, so each step interpolates from the same
        // origin even though the marker moves.
        final LatLng startPosition = marker.getPosition();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed time over the duration, capped at 1: after 1500 ms t is 0.5, and after
                // 3200 ms it is 1, not about 1.07.
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION_MS);
                LatLng position = latLngInterpolator.interpolate(interpolator.getInterpolation(t), startPosition, finalPosition);
                marker.setPosition(position);
                map.moveCamera(CameraUpdateFactory.newLatLng(position));
                // Reposting stops on the step where t reaches 1, so the last step always uses the
                // full fraction.
                if (t < 1) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
}
