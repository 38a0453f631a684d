/*
 * Holds an int id, a name and a route id, all set once by the only constructor. It has getters but
 * no setters, so its methods offer no way to change the values after construction.
 */
package my.velleza.gtraccy.lotusgaon.models;

public class RouteInfomini {
    private int id;
    private String name;
    private String routeid;


    public RouteInfomini(int id, String name, String routeid) {
        this.id = id;
        this.name = name;
        this.routeid = routeid;

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRouteid() {
        return routeid;
    }

}
