/*
 * Fills a list view with one row per RouteInfomini, showing its name and route id. A tap on a row
 * opens a screen chosen by the action string given to the constructor. The list is held by
 * reference, not copied, so changes to it appear when the view refreshes. The tapped route's own
 * id, not its list position, is passed on as the rowId extra, together with the action.
 */
package my.velleza.gtraccy.lotusgaon.network;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.models.RouteInfomini;
import my.velleza.gtraccy.lotusgaon.screens.History;
import my.velleza.gtraccy.lotusgaon.screens.Mapscreen;

public class RouteAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RouteInfomini> routeList;
    private String action; // Declare the action variable

    public RouteAdapter(Context context, ArrayList<RouteInfomini> routeList, String action) {
        this.context = context;
        this.routeList = routeList;
        this.action = action; // Initialize the action variable
    }

    @Override
    public int getCount() {
        return routeList.size();
    }

    @Override
    public Object getItem(int position) {
        return routeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, not the route's id; the id used for navigation comes from getId in
        // the click handler.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused while scrolling. A recycled view is rebound below and its click
        // listener replaced, so the listener refers to the route at the current position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_route, parent, false);
        }

        RouteInfomini route = routeList.get(position);

        TextView tvRouteName = convertView.findViewById(R.id.one);
        TextView tvRouteDetails = convertView.findViewById(R.id.tap_to_see_more);

        tvRouteName.setText(route.getName());
        tvRouteDetails.setText("Route name: " + route.getRouteid());
        convertView.setOnClickListener(v -> {
            int selectedRouteId = route.getId();
            // Handle different actions based on the action passed to the adapter
            if (action != null && action.equals("track")) {
                Intent intent = new Intent(context, Mapscreen.class);
                intent.putExtra("rowId", selectedRouteId);
                intent.putExtra("action", action);
                context.startActivity(intent);
            } else if (action != null && action.equals("history")) {
                Intent intent = new Intent(context, History.class);
                intent.putExtra("rowId", selectedRouteId);
                intent.putExtra("action", action);
                context.startActivity(intent);
            }

            else if (action != null && action.equals("pick")){

            }
        });
        return convertView;
    }
}
