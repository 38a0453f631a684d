/*
 * Describes one segment of a journey: total distance and time, start coordinates, from and to
 * times, a separate pair of fromTimetoMatch and toTimetoMatch strings, start and end locations,
 * and a mode. The class can be built empty and filled through setters, or filled all at once by
 * the eleven-argument constructor. Fields have package access, so code in this package can also
 * set them directly. Only the coordinates are numeric; every other value is a String.
 */
package my.velleza.gtraccy.lotusgaon.models;

public class todayjourneyResult {

    String totalDistance, totalTime;
    /**
     * These are boxed Double values and may be null; unboxing a null one to double throws
     * NullPointerException.
     */
    Double fromLat,fromLng;
    /**
     * fromTimetoMatch and toTimetoMatch are stored independently of fromTime and toTime; nothing
     * here keeps the pairs in agreement.
     */
    String fromTime,fromTimetoMatch,toTimetoMatch, startLocation,endLocation,toTime,mode;


    /**
     * Leaves every field null until the setters or direct field access fill them in.
     */
    public todayjourneyResult() {
    }





    /**
     * The order is not grouped by meaning: toTime comes after endLocation rather than beside
     * fromTime, and mode is last. Ten of the eleven parameters are Strings or Doubles of the same
     * type as a neighbor, so a misordered call still compiles.
     */
    public todayjourneyResult(String totalDistance, String totalTime, Double fromLat, Double fromLng, String fromTime, String fromTimetoMatch, String toTimetoMatch, String startLocation, String endLocation, String toTime, String mode) {
        this.totalDistance = totalDistance;
        this.totalTime = totalTime;
        this.fromLat = fromLat;
        this.fromLng = fromLng;
        this.fromTime = fromTime;
        this.fromTimetoMatch = fromTimetoMatch;
        this.toTimetoMatch = toTimetoMatch;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.toTime = toTime;
        this.mode = mode;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Double getFromLat() {
        return fromLat;
    }

    public Double getFromLng() {
        return fromLng;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getFromTimetoMatch() {
        return fromTimetoMatch;
    }

    public String getMode() {
        return mode;
    }


    public String getStartLocation() {
        return startLocation;
    }

    public String getToTime() {
        return toTime;
    }

    public String getToTimetoMatch() {
        return toTimetoMatch;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setFromLat(Double fromLat) {
        this.fromLat = fromLat;
    }

    public void setFromLng(Double fromLng) {
        this.fromLng = fromLng;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setFromTimetoMatch(String fromTimetoMatch) {
        this.fromTimetoMatch = fromTimetoMatch;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setToTimetoMatch(String toTimetoMatch) {
        this.toTimetoMatch = toTimetoMatch;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
