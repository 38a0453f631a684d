/*
 * Gives three ways to find the point a fraction of the way between two map coordinates. The first
 * is a straight line in degrees, the second the same with longitude wrapped across the ±180 line,
 * and the third the great-circle arc on a sphere. A fraction of 0 yields a and 1 yields b.
 */
package my.velleza.gtraccy.lotusgaon;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }


    class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double delta = b.longitude - a.longitude;
            // Take the shorter way across the antimeridian
            if (Math.abs(delta) > 180) {
                // Example: from 170 to -170 the raw delta is -340; adding 360 gives 20, so at
                // fraction 0.5 the longitude is 180 rather than 0.
                delta -= Math.signum(delta) * 360;
            }
            double lng = delta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }


    class Spherical implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {

            double fromLat = toRadians(a.latitude);
            double fromLng = toRadians(a.longitude);
            double toLat = toRadians(b.latitude);
            double toLng = toRadians(b.longitude);

            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // When the points coincide or are antipodal, sinAngle is about zero and the weights
            // below would divide by it, so a is returned unchanged.
            if (sinAngle < 1E-6) {
                return a;
            }
            // These are the spherical interpolation weights. At fraction 0.5 both equal
            // sin(angle/2)/sin(angle), which gives the midpoint of the arc.
            double a1 = sin((1 - fraction) * angle) / sinAngle;
            double b1 = sin(fraction * angle) / sinAngle;

            // Converting to x,y,z representation
            double x = a1 * cosFromLat * cos(fromLng) + b1 * cosToLat * cos(toLng);
            double y = a1 * cosFromLat * sin(fromLng) + b1 * cosToLat * sin(toLng);
            double z = a1 * sin(fromLat) + b1 * sin(toLat);

            // Converting back to spherical coordinates a LatLng
            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            // Haversine's formula
            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            // The result is the central angle in radians, from 0 to π, because asin of a
            // non-negative root lies in 0 to π/2.
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
        }
    }
}
