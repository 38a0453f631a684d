/*
 * Lists every route row from the local database: onCreate copies each row of the cursor from
 * DBHelper.getAllRoutes into a RouteInfomini, closes the cursor, then hands the list and the
 * intent's action extra to RouteAdapter for the ListView. The back view finishes the activity.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.models.RouteInfomini;
import my.velleza.gtraccy.lotusgaon.network.DBHelper;
import my.velleza.gtraccy.lotusgaon.network.RouteAdapter;

public class Student extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);

        ArrayList<RouteInfomini> routeList = new ArrayList<>();
        Cursor cursor = new DBHelper(this).getAllRoutes();
        // The cursor starts before the first row, so moveToNext visits each row once; an empty
        // result leaves the list empty.
        while (cursor.moveToNext()) {
            // The query must return columns named id, name and routename, or getColumnIndex gives
            // -1 and the read fails.
            routeList.add(new RouteInfomini(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("routename"))));
        }
        // Closing here is only possible because every value was already copied out of the cursor.
        cursor.close();

        ListView listView = findViewById(R.id.studentlist);
        // The action extra goes to the adapter as it is, which is null when the starting intent
        // did not set it.
        listView.setAdapter(new RouteAdapter(this, routeList, getIntent().getStringExtra("action")));
        findViewById(R.id.backstudent).setOnClickListener(v -> finish());
    }
}
