/*
 * Keeps route records in one local SQLite table and offers insert, insert-or-update, lookup and
 * clear operations on it. Rows are built from RouteInfo objects through the same column mapping.
 * Queries return raw cursors, and the caller must close them. onCreate builds the table on first
 * open and onUpgrade throws it away, so any version change wipes the stored routes.
 * insertOrUpdateRouteData treats route id, vehicle id and name together as the key, and it
 * rewrites a row only when one of its four time values has changed.
 */
package my.velleza.gtraccy.lotusgaon.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Objects;

import my.velleza.gtraccy.lotusgaon.models.RouteInfo;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "RouteDatabase.db";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which drops the
     * table and every saved row.
     */
    private static final int DATABASE_VERSION = 1;

    // Table name
    private static final String TABLE_NAME = "route_table";

    // Columns
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_MESSAGE = "message";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_ROUTEID = "routeid";
    private static final String COLUMN_ROUTEID2 = "routeid2";
    private static final String COLUMN_ROLLNO = "rollno";
    private static final String COLUMN_VEH_ID = "veh_id";
    private static final String COLUMN_VEH_ID2 = "veh_id2";
    private static final String COLUMN_ROUTENAME = "routename";
    private static final String COLUMN_ROUTENAME2 = "routename2";
    private static final String COLUMN_START_TIME_ROUTE = "start_time_route";
    private static final String COLUMN_START_TIME_ROUTE2 = "start_time_route_2";
    private static final String COLUMN_END_TIME_ROUTE = "end_time_route";
    private static final String COLUMN_END_TIME_ROUTE2 = "end_time_route_1";
    private static final String COLUMN_URL = "url";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills the id column itself. With AUTOINCREMENT, ids are never reused, even after
        // the table is emptied. The second end-time column is stored under the name
        // end_time_route_1 while its constant ends in 2, so code should refer to it only through
        // the constant.
        String createTableQuery = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_STATUS + " BOOLEAN, " +
                COLUMN_MESSAGE + " TEXT, " +
                COLUMN_NAME + " TEXT, " +
                COLUMN_ROUTEID + " TEXT, " +
                COLUMN_ROUTEID2 + " TEXT, " +
                COLUMN_ROLLNO + " TEXT, " +
                COLUMN_VEH_ID +" TEXT, " +
                COLUMN_VEH_ID2 + " TEXT, " +
                COLUMN_ROUTENAME + " TEXT, " +
                COLUMN_ROUTENAME2 + " TEXT, " +
                COLUMN_START_TIME_ROUTE + " TEXT, " +
                COLUMN_START_TIME_ROUTE2 + " TEXT, " +
                COLUMN_END_TIME_ROUTE + " TEXT, " +
                COLUMN_END_TIME_ROUTE2 + " TEXT, " +
                COLUMN_URL + " TEXT)";

        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is migrated: the table is dropped and rebuilt empty with the current schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Always adds a new row without looking for an existing one, so calling it twice with the same
     * RouteInfo stores two rows. The column mapping repeats createContentValues, so a column added
     * to one must be added to the other.
     */
    public void insertRouteData(RouteInfo routeInfo) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, routeInfo.isStatus()); // Save boolean as integer (0 or 1)
        values.put(COLUMN_MESSAGE, routeInfo.getMessage());
        values.put(COLUMN_NAME, routeInfo.getName());
        values.put(COLUMN_ROUTEID, routeInfo.getRouteid());
        values.put(COLUMN_ROUTEID2, routeInfo.getRouteid2());
        values.put(COLUMN_ROLLNO, routeInfo.getRollno());
        values.put(COLUMN_VEH_ID, routeInfo.getVeh_id());
        values.put(COLUMN_VEH_ID2, routeInfo.getVeh_id2());
        values.put(COLUMN_ROUTENAME, routeInfo.getRoutename());
        values.put(COLUMN_ROUTENAME2, routeInfo.getRoutename2());
        values.put(COLUMN_START_TIME_ROUTE, routeInfo.getStart_time_route());
        values.put(COLUMN_START_TIME_ROUTE2, routeInfo.getStart_time_route_2());
        values.put(COLUMN_END_TIME_ROUTE, routeInfo.getEnd_time_route());
        values.put(COLUMN_END_TIME_ROUTE2, routeInfo.getEnd_time_route_1());
        values.put(COLUMN_URL, routeInfo.getURL());

        db.insert(TABLE_NAME, null, values);
        // Closing ends this helper's open connection; the next getWritableDatabase or
        // getReadableDatabase call opens it again.
        db.close();
    }

    /**
     * Finds rows by route id, vehicle id and name. If one exists, it compares only the four start
     * and end times with the incoming values and rewrites the whole row when any of them differ;
     * otherwise it inserts a new row. For example, a stored start time of 07:30 against an
     * incoming 07:45 makes isStartTimeSame false, so the row is updated. A change only to message,
     * status or URL, with the times equal, is logged as no change and is not saved.
     */
    public void insertOrUpdateRouteData(RouteInfo routeInfo) {
        SQLiteDatabase db = getWritableDatabase();

        // Query to check if the record already exists, based on route and vehicle information
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                COLUMN_ROUTEID + " = ? AND " + COLUMN_VEH_ID + " = ? AND " + COLUMN_NAME + " = ?";
        String[] selectionArgs = {routeInfo.getRouteid(), routeInfo.getVeh_id(), routeInfo.getName()};
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // Only the first matching row is compared, but the update below uses the same three-key
        // condition, so it rewrites every row that matches.
        if (cursor != null && cursor.moveToFirst()) {
            // Get all current times from the database
            String currentStartTime = cursor.getString(cursor.getColumnIndex(COLUMN_START_TIME_ROUTE));
            String currentEndTime = cursor.getString(cursor.getColumnIndex(COLUMN_END_TIME_ROUTE));
            String currentStartTime2 = cursor.getString(cursor.getColumnIndex(COLUMN_START_TIME_ROUTE2));
            String currentEndTime2 = cursor.getString(cursor.getColumnIndex(COLUMN_END_TIME_ROUTE2));

            // Compare each stored time with the incoming one
            boolean isStartTimeSame = Objects.equals(currentStartTime, routeInfo.getStart_time_route());
            boolean isEndTimeSame = Objects.equals(currentEndTime, routeInfo.getEnd_time_route());
            boolean isStartTime2Same = Objects.equals(currentStartTime2, routeInfo.getStart_time_route_2());
            boolean isEndTime2Same = Objects.equals(currentEndTime2, routeInfo.getEnd_time_route_1());

            // Only update if there are any changes
            if (!(isStartTimeSame && isEndTimeSame && isStartTime2Same && isEndTime2Same)) {
                String whereClause = COLUMN_ROUTEID + " = ? AND " +
                        COLUMN_VEH_ID + " = ? AND " +
                        COLUMN_NAME + " = ?";
                String[] whereArgs = {
                        routeInfo.getRouteid(),
                        routeInfo.getVeh_id(),
                        routeInfo.getName()
                };

                int rowsUpdated = db.update(TABLE_NAME, createContentValues(routeInfo), whereClause, whereArgs);
                Log.d("Database", "Updated " + rowsUpdated + " rows for Route ID: " + routeInfo.getRouteid());
            } else {
                Log.d("Database", "No changes detected for Route ID: " + routeInfo.getRouteid());
            }
        } else {
            // Insert new record
            long newRowId = db.insert(TABLE_NAME, null, createContentValues(routeInfo));
            if (newRowId == -1) {
                Log.e("Database", "Error inserting Route ID: " + routeInfo.getRouteid());
            } else {
                Log.d("Database", "Inserted new record for Route ID: " + routeInfo.getRouteid());
            }
        }

        // The cursor is closed on every path; unlike insertRouteData, this method leaves the
        // database connection open.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Maps every RouteInfo field except the id to its column. Leaving out the id lets SQLite
     * assign it on insert and lets an update keep the existing one. SQLite stores the boolean
     * status as 1 or 0.
     */
    private ContentValues createContentValues(RouteInfo routeInfo) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, routeInfo.isStatus());
        values.put(COLUMN_MESSAGE, routeInfo.getMessage());
        values.put(COLUMN_NAME, routeInfo.getName());
        values.put(COLUMN_ROUTEID, routeInfo.getRouteid());
        values.put(COLUMN_ROUTEID2, routeInfo.getRouteid2());
        values.put(COLUMN_ROLLNO, routeInfo.getRollno());
        values.put(COLUMN_VEH_ID, routeInfo.getVeh_id());
        values.put(COLUMN_VEH_ID2, routeInfo.getVeh_id2());
        values.put(COLUMN_ROUTENAME, routeInfo.getRoutename());
        values.put(COLUMN_ROUTENAME2, routeInfo.getRoutename2());
        values.put(COLUMN_START_TIME_ROUTE, routeInfo.getStart_time_route());
        values.put(COLUMN_START_TIME_ROUTE2, routeInfo.getStart_time_route_2());
        values.put(COLUMN_END_TIME_ROUTE, routeInfo.getEnd_time_route());
        values.put(COLUMN_END_TIME_ROUTE2, routeInfo.getEnd_time_route_1());
        values.put(COLUMN_URL, routeInfo.getURL());
        return values;
    }

    /**
     * Empties the table with a plain DELETE outside an explicit transaction, then closes the
     * connection; the AUTOINCREMENT counter is not reset.
     */
    public void deleteAllRoutes() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }


    /**
     * Returns an open cursor with at most one row, because id is the primary key; the caller must
     * close it. An empty cursor means no row has that id.
     */
    public Cursor getRouteById(int id) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " = ?";
        return db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
    }

    /**
     * True when at least one row has exactly this route id, route name and first start time. The
     * cursor is used only to count matches and is closed before returning.
     */
    public boolean isRouteDataSame(String routeId, String routeName, String startTime) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                COLUMN_ROUTEID + " = ? AND " +
                COLUMN_ROUTENAME + " = ? AND " +
                COLUMN_START_TIME_ROUTE + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{routeId, routeName, startTime});
        boolean isSame = cursor.getCount() > 0;
        cursor.close();
        return isSame;
    }
    /**
     * Deletes every row inside a transaction. setTransactionSuccessful is reached only if the
     * delete did not throw, so endTransaction commits in that case and rolls back otherwise.
     * Exceptions are printed and swallowed, so the caller gets no sign of a failure.
     */
    public void clearAllData() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Start transaction
            db.beginTransaction();

            // Delete all records from the table
            db.delete(TABLE_NAME, null, null);

            // Mark transaction as successful
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // End transaction
            db.endTransaction();
            // Close database connection
            db.close();
        }
    }
    /**
     * Returns a cursor over every row with no ORDER BY, so rows come in whatever order SQLite
     * yields; the caller must close it. An empty table gives a cursor with a count of zero.
     */
    public Cursor getAllRoutes() {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        return db.rawQuery(selectQuery, null);
    }

}
