/*
 * Holds one journey summary mapped from JSON by Gson. Each field is tied to the JSON key named in
 * its @SerializedName, and @Expose marks it for inclusion when Gson is set to skip unmarked
 * fields. The class has no logic beyond the constructor, getters and setters. A caller reads the
 * overall totals (times, distances, maximum speed) together with two lists from one instance:
 * segments of type todayjourneyResult and path points of type todayHistoryResult. Most totals are
 * Strings, so a caller must parse them before doing any arithmetic.
 */
package my.velleza.gtraccy.lotusgaon.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Journeymodel {

    /**
     * The constructor and setData overwrite this initial empty list with whatever they receive,
     * null included, so callers should not assume getData is non-null.
     */
    @Expose
    @SerializedName("data")

    private  List<todayjourneyResult> data = new ArrayList<>();

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("fromTime")
    private String fromTime;

    @Expose
    @SerializedName("toTime")
    private String toTime;

    @Expose
    @SerializedName("totalDistance")
    private String totalDistance;

    @Expose
    @SerializedName("stoppageTime")
    private String stoppageTime;

    @Expose
    @SerializedName("runningTime")
    private String runningTime;

    @Expose
    @SerializedName("totalRunningDistanceKM")
    private String totalRunningDistanceKM;

    /**
     * maxspeed is the only primitive number here, so an absent "maxspeed" key leaves it at 0.0
     * rather than null.
     */
    @Expose
    @SerializedName("maxspeed")
    private double maxspeed;

    /**
     * Unlike data, patharry starts with no list and stays null until the constructor, setPatharry
     * or a parsed "patharry" key sets it.
     */
    @Expose
    @SerializedName("patharry")
    private List<todayHistoryResult> patharry;


    /**
     * Every argument is assigned as given, and both lists are stored by reference, so later
     * changes a caller makes to those lists show through getData and getPatharry.
     */
    public Journeymodel(List<todayjourneyResult> data, String message, String fromTime, String toTime, String totalDistance, String stoppageTime, String runningTime, String totalRunningDistanceKM, double maxspeed, List<todayHistoryResult> patharry) {
        this.data = data;
        this.message = message;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.totalDistance = totalDistance;
        this.stoppageTime = stoppageTime;
        this.runningTime = runningTime;
        this.totalRunningDistanceKM = totalRunningDistanceKM;
        this.maxspeed = maxspeed;
        this.patharry = patharry;
    }

    public List<todayjourneyResult> getData() {
        return data;
    }

    public String getFromTime() {
        return fromTime;
    }

    public double getMaxspeed() {
        return maxspeed;
    }

    public String getMessage() {
        return message;
    }

    public List<todayHistoryResult> getPatharry() {
        return patharry;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public String getStoppageTime() {
        return stoppageTime;
    }

    public String getToTime() {
        return toTime;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getTotalRunningDistanceKM() {
        return totalRunningDistanceKM;
    }

    public void setData(List<todayjourneyResult> data) {
        this.data = data;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setMaxspeed(double maxspeed) {
        this.maxspeed = maxspeed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPatharry(List<todayHistoryResult> patharry) {
        this.patharry = patharry;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public void setStoppageTime(String stoppageTime) {
        this.stoppageTime = stoppageTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalRunningDistanceKM(String totalRunningDistanceKM) {
        this.totalRunningDistanceKM = totalRunningDistanceKM;
    }
}
