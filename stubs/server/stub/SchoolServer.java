// Stand-in for the school's server (login.php, otp.php) and the tracking server (trackingdashboard/...), which
// can't be had here: one JDK HttpServer on 127.0.0.1 whose answers are computed from stubs/server/school-data.json.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class SchoolServer implements Closeable {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter GPS_TIME = DateTimeFormatter.ofPattern("dd MMMM yyyy HH:mm", Locale.ENGLISH);

    private final HttpServer http;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final Map<String, Integer> nextPoint = new ConcurrentHashMap<>();
    /** The SMS gateway's stand-in: each OTP message sent, as {number, message}. */
    public final List<String[]> outbox = Collections.synchronizedList(new ArrayList<>());
    /** Device tokens kept by login.php, by phone number. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** Starts the server on a free port and points the app's settings school.url and gtrac.url at it. */
    public static SchoolServer start() throws IOException {
        SchoolServer server = new SchoolServer(Paths.get("stubs/server/school-data.json").toString());
        String url = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        System.setProperty("school.url", url + "schoolapp/");
        System.setProperty("gtrac.url", url);
        return server;
    }

    SchoolServer(String dataFile) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        route("/schoolapp/login.php", this::login);
        route("/schoolapp/otp.php", this::otp);
        route("/trackingdashboard/getcurrentlocation", this::currentLocation);
        route("/trackingdashboard/getpathwithDateDaignostic", this::path);
        http.start();
    }

    private void route(String path, Function<Map<String, String>, Object> handler) {
        http.createContext(path, exchange -> {
            String query = "POST".equals(exchange.getRequestMethod())
                    ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : exchange.getRequestURI().getRawQuery();
            answer(exchange, gson.toJson(handler.apply(parse(query))));
        });
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonArray children(String phone) {
        JsonElement children = data.getAsJsonObject("parents").get(phone);
        return children == null ? null : children.getAsJsonArray();
    }

    /** login.php: one object a child of a registered number; a device token other than "NA" is kept. */
    private Object login(Map<String, String> p) {
        String phone = p.get("mobilenum");
        JsonArray children = children(phone);
        if (children == null) {
            return List.of(Map.of("status", false, "message", "Not registered"));
        }
        String key = p.getOrDefault("mobilekey", "");
        if (!key.isEmpty() && !key.equals("NA")) {
            tokens.put(phone, key);
        }
        String today = LocalDate.now() + " ";
        List<Map<String, Object>> answer = new ArrayList<>();
        for (JsonElement element : children) {
            JsonObject c = element.getAsJsonObject();
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("status", true);
            child.put("message", "Ok");
            for (String field : new String[]{"name", "rollno", "routeid", "routeid2", "routename", "routename2", "veh_id", "veh_id2"}) {
                child.put(field, c.get(field).getAsString());
            }
            child.put("start_time_route", today + c.get("start").getAsString());
            child.put("end_time_route", today + c.get("end").getAsString());
            child.put("start_time_route_2", today + c.get("start2").getAsString());
            child.put("end_time_route_1", today + c.get("end2").getAsString());
            child.put("URL", "");
            answer.add(child);
        }
        return answer;
    }

    /** otp.php: the message goes to the number's outbox; status tells whether the number is registered. */
    private Object otp(Map<String, String> p) {
        outbox.add(new String[]{p.get("mobilenum"), p.get("message")});
        return Map.of("status", children(p.get("mobilenum")) != null);
    }

    private JsonObject vehicle(String vehicleId) {
        return vehicleId == null ? null : data.getAsJsonObject("vehicles").getAsJsonObject(vehicleId);
    }

    private static LocalTime timeOf(JsonArray point) {
        return LocalTime.parse(point.get(0).getAsString());
    }

    private static String mode(JsonArray point) {
        return point.get(3).getAsDouble() > 0 ? "Running" : "Idle";
    }

    /** Great-circle distance along the recorded points, in km. */
    private static double km(List<JsonArray> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonArray a = points.get(i - 1), b = points.get(i);
            double lat1 = Math.toRadians(a.get(1).getAsDouble()), lat2 = Math.toRadians(b.get(1).getAsDouble());
            double dLat = lat2 - lat1, dLng = Math.toRadians(b.get(2).getAsDouble() - a.get(2).getAsDouble());
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            km += 2 * 6371 * Math.asin(Math.sqrt(h));
        }
        return km;
    }

    /** getcurrentlocation: the vehicle's position, one recorded point further on each call (then round again). */
    private Object currentLocation(Map<String, String> p) {
        String vehicleId = p.get("vehid");
        JsonObject vehicle = vehicle(vehicleId);
        if (vehicle == null) {
            return Map.of("message", "Vehicle not found");
        }
        JsonArray track = vehicle.getAsJsonArray("track");
        // Unlike a live tracker, the answer hangs only on how many calls this vehicle has had:
        // merge returns 1 on the first call, so with a 3-point track calls 1 to 4 read indexes 0,
        // 1, 2, 0.
        JsonArray point = track.get((nextPoint.merge(vehicleId, 1, Integer::sum) - 1) % track.size()).getAsJsonArray();
        Map<String, Object> latLngDtl = new LinkedHashMap<>();
        latLngDtl.put("lat", point.get(1).getAsDouble());
        latLngDtl.put("lng", point.get(2).getAsDouble());
        latLngDtl.put("latlong", point.get(1).getAsString() + "," + point.get(2).getAsString());
        // The fix time is today's date with the point's recorded time of day, whatever the real
        // time, so it may lie ahead of the clock.
        latLngDtl.put("gpstime", LocalDate.now().atTime(timeOf(point)).format(GPS_TIME));
        latLngDtl.put("addr", point.get(4).getAsString());
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("vehid", vehicleId);
        list.put("veh_reg", vehicle.get("veh_reg").getAsString());
        list.put("speed", point.get(3).getAsDouble());
        list.put("mode", mode(point));
        list.put("latLngDtl", latLngDtl);
        return Map.of("message", "Ok", "list", list);
    }

    /**
     * getpathwithDateDaignostic: the recorded points whose time of day, on the asked date, lies in [startdate, enddate],
     * the whole km along them, and the track cut into runs: "Idle" where the bus stands (speed 0), "Running" where it moves.
     */
    private Object path(Map<String, String> p) {
        JsonObject vehicle = vehicle(p.get("vId"));
        LocalDateTime from = LocalDateTime.parse(p.get("startdate"), DATE_TIME);
        LocalDateTime to = LocalDateTime.parse(p.get("enddate"), DATE_TIME);
        List<JsonArray> points = new ArrayList<>();
        for (JsonElement element : vehicle == null ? new JsonArray() : vehicle.getAsJsonArray("track")) {
            // Only the time of day of each point counts: any asked date gets the same recorded
            // points, set on the start date, so a range past midnight finds nothing after it.
            LocalDateTime time = from.toLocalDate().atTime(timeOf(element.getAsJsonArray()));
            if (!time.isBefore(from) && !time.isAfter(to)) {
                points.add(element.getAsJsonArray());
            }
        }
        if (points.isEmpty()) {
            return Map.of("message", "No data found");
        }
        List<Map<String, Object>> path = new ArrayList<>();
        List<Map<String, Object>> runs = new ArrayList<>();
        int first = 0;
        for (int i = 0; i < points.size(); i++) {
            JsonArray point = points.get(i);
            path.add(Map.of("lat", point.get(1).getAsDouble(), "lng", point.get(2).getAsDouble(), "location", point.get(4).getAsString()));
            if (i == points.size() - 1 || !mode(points.get(i + 1)).equals(mode(point))) {
                runs.add(run(from.toLocalDate(), points.subList(first, i + 1)));
                first = i + 1;
            }
        }
        Map<String, Object> journey = new LinkedHashMap<>();
        journey.put("message", "Ok");
        journey.put("totalDistance", Math.round(km(points)) + " KM");
        journey.put("patharry", path);
        journey.put("data", runs);
        return journey;
    }

    private static Map<String, Object> run(LocalDate date, List<JsonArray> points) {
        JsonArray start = points.get(0), end = points.get(points.size() - 1);
        long seconds = Duration.between(timeOf(start), timeOf(end)).getSeconds();
        Map<String, Object> run = new LinkedHashMap<>();
        run.put("mode", mode(start));
        run.put("fromLat", start.get(1).getAsDouble());
        run.put("fromLng", start.get(2).getAsDouble());
        run.put("fromTime", date.atTime(timeOf(start)).format(DATE_TIME));
        run.put("toTime", date.atTime(timeOf(end)).format(DATE_TIME));
        run.put("startLocation", start.get(4).getAsString());
        run.put("totalTime", String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        run.put("totalDistance", String.format(Locale.ROOT, "%.1f KM", km(points)));
        return run;
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
