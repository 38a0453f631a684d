/*
 * Holds one vehicle position report: latitude, longitude, last contact, speed, a stop flag, stop
 * and start values, a vehicle id and a registration. Fields have package access, so classes in
 * this package can read and write them directly as well as through the accessors. The only
 * constructor takes all nine values.
 */
package my.velleza.gtraccy.lotusgaon.models;

public class rest5 {
  /**
   * Coordinates and speed are Strings, so they must be parsed before any numeric use; a null or
   * non-numeric value fails at that point rather than here.
   */
  String lat, lng,lastcontact, speed;
  /**
   * The field starts with a capital S while the constructor parameter is stopStatus; the accessors
   * are isStopStatus and setStopStatus.
   */
  boolean StopStatus;
  String stop, start;
  String veh_id;
  String veh_reg;


    public rest5(String lat, String lng, String lastcontact, String speed, boolean stopStatus, String stop, String start, String veh_id, String veh_reg) {
        this.lat = lat;
        this.lng = lng;
        this.lastcontact = lastcontact;
        this.speed = speed;
        this.StopStatus = stopStatus;
        this.stop = stop;
        this.start = start;
        this.veh_id = veh_id;
        this.veh_reg = veh_reg;
    }

    public String getLastcontact() {
        return lastcontact;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getSpeed() {
        return speed;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public String getVeh_id() {
        return veh_id;
    }

    public String getVeh_reg() {
        return veh_reg;
    }

    public boolean isStopStatus() {
        return StopStatus;
    }

    public void setLastcontact(String lastcontact) {
        this.lastcontact = lastcontact;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public void setStopStatus(boolean stopStatus) {
        this.StopStatus = stopStatus;
    }

    public void setVeh_id(String veh_id) {
        this.veh_id = veh_id;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
    }
}
