/*
 * Computes a point part way between two map coordinates, where fraction 0 gives the start and 1
 * gives the end. Three strategies share one interface: straight interpolation in degrees, the same
 * with longitude taken the short way across the ±180 line, and interpolation along the great
 * circle. The fraction is not clamped, so values outside 0 to 1 give points beyond the ends.
 */
package my.velleza.gtraccy.lotusgaon.network;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng from, LatLng to);
    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // Each coordinate moves on its own in degrees: from latitude 10 to 20 at fraction 0.5
            // gives 15.
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;

            // A gap of more than 180 degrees is taken the other way round. From 170 to -170, the
            // delta of -340 becomes 20, so at fraction 0.5 the longitude is 180, which the LatLng
            // constructor wraps back into range.
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
    class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // Convert latitude and longitude to radians
            double fromLat = toRadians(a.latitude);
            double fromLng = toRadians(a.longitude);
            double toLat = toRadians(b.latitude);
            double toLng = toRadians(b.longitude);

            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);

            // A sine near zero means the points coincide or are nearly opposite. The weights below
            // would then divide by almost zero, so the start point is returned instead.
            if (sinAngle < 1E-6) {
                return a;
            }

            double aCoeff = sin((1 - fraction) * angle) / sinAngle;
            double bCoeff = sin(fraction * angle) / sinAngle;

            double x = aCoeff * cosFromLat * cos(fromLng) + bCoeff * cosToLat * cos(toLng);
            double y = aCoeff * cosFromLat * sin(fromLng) + bCoeff * cosToLat * sin(toLng);
            double z = aCoeff * sin(fromLat) + bCoeff * sin(toLat);
            double newLat = atan2(z, sqrt(x * x + y * y));
            double newLng = atan2(y, x);

            return new LatLng(toDegrees(newLat), toDegrees(newLng));
        }

        /**
         * Haversine formula: returns the central angle in radians, from 0 for equal points up to
         * pi for opposite ones.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            return 2 * asin(sqrt(pow(sin((fromLat - toLat) / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin((fromLng - toLng) / 2), 2)));
        }
    }
}
