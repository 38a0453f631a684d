/*
 * Holds the same fields as RouteInfo, with the same constructor parameter order and the same
 * getters and setters, but as a separate type. A record held in one therefore has to be copied
 * field by field to get the other. There is no no-arg constructor, so all fifteen values must be
 * supplied together. The end-time pair is end_time_route and end_time_route_1, while the other
 * second values end in 2 or _2.
 */
package my.velleza.gtraccy.lotusgaon.models;

public class registeration_Class {
    /**
     * A primitive flag, read through isStatus; it cannot be null, unlike every other field in this
     * class.
     */
    private boolean status;
    private String message;
    private String name;
    private String routeid;
    private String routeid2;
    private String rollno;
    private String veh_id;
    private String veh_id2;
    private String routename;
    private String routename2;
    private String start_time_route;
    private String start_time_route_2;
    private String end_time_route;
    private String end_time_route_1;
    /**
     * Uppercase field name; its accessors are getURL and setURL.
     */
    private String URL;


    /**
     * Argument order follows the field declarations, with rollno between routeid2 and veh_id.
     * Fourteen adjacent String parameters mean a swapped pair still compiles, so callers must
     * match the order by hand.
     */
    public registeration_Class(boolean status, String message, String name, String routeid,String routeid2, String rollno,  String veh_id, String veh_id2, String routename, String routename2, String start_time_route,  String start_time_route_2, String end_time_route, String end_time_route_1, String URL) {
        this.status = status;
        this.message = message;
        this.name = name;
        this.routeid = routeid;
        this.routeid2 = routeid2;
        this.rollno = rollno;
        this.veh_id = veh_id;
        this.veh_id2 = veh_id2;
        this.routename = routename;
        this.routename2 = routename2;
        this.start_time_route = start_time_route;
        this.start_time_route_2 = start_time_route_2;
        this.end_time_route = end_time_route;
        this.end_time_route_1 = end_time_route_1;
        this.URL = URL;
    }

    public String getEnd_time_route() {
        return end_time_route;
    }

    public String getEnd_time_route_1() {
        return end_time_route_1;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getRollno() {
        return rollno;
    }

    public String getRouteid() {
        return routeid;
    }

    public String getRouteid2() {
        return routeid2;
    }

    public String getRoutename() {
        return routename;
    }

    public String getRoutename2() {
        return routename2;
    }

    public String getStart_time_route() {
        return start_time_route;
    }

    public String getStart_time_route_2() {
        return start_time_route_2;
    }

    public String getURL() {
        return URL;
    }

    public String getVeh_id() {
        return veh_id;
    }

    public String getVeh_id2() {
        return veh_id2;
    }

    public boolean isStatus() {
        return status;
    }

    public void setEnd_time_route(String end_time_route) {
        this.end_time_route = end_time_route;
    }

    public void setEnd_time_route_1(String end_time_route_1) {
        this.end_time_route_1 = end_time_route_1;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public void setRouteid2(String routeid2) {
        this.routeid2 = routeid2;
    }

    public void setRoutename(String routename) {
        this.routename = routename;
    }

    public void setRoutename2(String routename2) {
        this.routename2 = routename2;
    }

    public void setStart_time_route(String start_time_route) {
        this.start_time_route = start_time_route;
    }

    public void setStart_time_route_2(String start_time_route_2) {
        this.start_time_route_2 = start_time_route_2;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setVeh_id(String veh_id) {
        this.veh_id = veh_id;
    }

    public void setVeh_id2(String veh_id2) {
        this.veh_id2 = veh_id2;
    }
}
