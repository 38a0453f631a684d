/*
 * Read-only holder of a latitude, longitude and location text, with no setters or constructor
 * arguments.
 */
package my.velleza.gtraccy.lotusgaon.models;

public class todayHistoryResult {
    double lat, lng;
    String location;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }
}
