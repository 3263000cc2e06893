/*
 * Stand-in for the app's prediction server (the host the code calls 203.0.113.10), which cannot be
 * reached here. It listens on 127.0.0.1 only and never connects anywhere. The app reaches it through
 * the JVM proxy properties (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests arrive
 * with absolute URIs and are answered by their path. Every answer is computed from
 * stubs/predictionserver/data.json; every image path gets stubs/predictionserver/placeholder.png.
 */
package predictionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PredictionServer {
    private static final String DIR = "stubs/predictionserver/";
    private static final String[] IMAGES = {"/bap_api/flags/", "/bap/uploads/clublogo/", "/bap/uploads/tahminlogo/"};
    private static final String TIPS = "/bap_api/bahis_sample_betclic_tips_wc/0/";
    private static final String TIP_MATCHES = "/bap_api/bahis_example_betclic_tip_maclar/";
    private static final String TIP_TEAMS = "/bap_api/bahis_galrazo_betclic_tip_takimlar/";

    private final HttpServer server;
    private final JSONObject data;
    private final byte[] png;

    private PredictionServer(HttpServer server, JSONObject data, byte[] png) {
        this.server = server;
        this.data = data;
        this.png = png;
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port), reading the files in stubs/predictionserver/. */
    public static PredictionServer start(int port) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] png = Files.readAllBytes(Paths.get(DIR + "placeholder.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        PredictionServer predictionServer = new PredictionServer(server, data, png);
        server.createContext("/", predictionServer::handle);
        server.start();
        return predictionServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PredictionServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("PredictionServer listening on 127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (String image : IMAGES) {
            if (path.startsWith(image)) {
                send(exchange, 200, "image/png", png);
                return;
            }
        }
        JSONArray answer;
        try {
            answer = answer(path);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer for a path, or null when the code never calls it. */
    private JSONArray answer(String path) throws JSONException {
        JSONObject sports = data.getJSONObject("sports");
        Iterator<String> names = sports.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject sport = sports.getJSONObject(name);
            String prefix = sport.getString("prefix");
            if (path.equals(prefix + "dates/" + name)) {
                return dates(sport);
            }
            if (path.equals(prefix + "today/" + name)) {
                return matches(sport, day(0));
            }
            String date = rest(path, prefix + "date/" + name + "/");
            if (date != null && !date.contains("/")) {
                return matches(sport, date);
            }
        }
        String limit = rest(path, TIPS);
        if (limit != null && limit.matches("[0-9]+")) {
            JSONArray tips = data.getJSONArray("tips");
            JSONArray out = new JSONArray();
            for (int i = 0; i < tips.length() && i < Integer.parseInt(limit); i++) {
                JSONObject tip = tips.getJSONObject(i);
                out.put(new JSONObject().put("id", tip.getInt("id")).put("title", tip.getString("title"))
                        .put("img", tip.getString("img")).put("date", day(tip.getInt("day"))));
            }
            return out;
        }
        String tipId = rest(path, TIP_MATCHES);
        if (tipId != null && !tipId.contains("/")) {
            JSONArray matches = tipMatches(tipId);
            JSONArray out = new JSONArray();
            for (int i = 0; i < matches.length(); i++) {
                JSONObject match = matches.getJSONObject(i);
                JSONObject row = copy(match, "day", "teams");
                row.put("tahmin_id", Integer.parseInt(tipId));
                row.put("time", day(match.getInt("day")) + " " + match.getString("time") + ":00");
                out.put(row);
            }
            return out;
        }
        String ids = rest(path, TIP_TEAMS);
        if (ids != null && ids.split("/", -1).length == 2) {
            String[] parts = ids.split("/", -1);
            JSONArray matches = tipMatches(parts[0]);
            JSONArray out = new JSONArray();
            for (int i = 0; i < matches.length(); i++) {
                JSONObject match = matches.getJSONObject(i);
                if (String.valueOf(match.getInt("mac_id")).equals(parts[1])) {
                    JSONArray teams = match.getJSONArray("teams");
                    for (int j = 0; j < teams.length(); j++) {
                        out.put(copy(teams.getJSONObject(j)).put("tahmin_id", Integer.parseInt(parts[0]))
                                .put("mac_id", match.getInt("mac_id")));
                    }
                }
            }
            return out;
        }
        return null;
    }

    /** The distinct days of a sport's matches, sorted, one object each under the sport's date key. */
    private static JSONArray dates(JSONObject sport) throws JSONException {
        JSONArray matches = sport.getJSONArray("matches");
        TreeSet<String> days = new TreeSet<>();
        for (int i = 0; i < matches.length(); i++) {
            days.add(day(matches.getJSONObject(i).getInt("day")));
        }
        JSONArray out = new JSONArray();
        for (String day : days) {
            out.put(new JSONObject().put(sport.getString("dateKey"), day));
        }
        return out;
    }

    /** A sport's matches on the given day (yyyy-MM-dd), as the data holds them without the day offset. */
    private static JSONArray matches(JSONObject sport, String day) throws JSONException {
        JSONArray matches = sport.getJSONArray("matches");
        JSONArray out = new JSONArray();
        for (int i = 0; i < matches.length(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (day(match.getInt("day")).equals(day)) {
                out.put(copy(match, "day"));
            }
        }
        return out;
    }

    /** The matches of the tip package with this id; none for an unknown id. */
    private JSONArray tipMatches(String tipId) throws JSONException {
        JSONArray tips = data.getJSONArray("tips");
        for (int i = 0; i < tips.length(); i++) {
            if (String.valueOf(tips.getJSONObject(i).getInt("id")).equals(tipId)) {
                return tips.getJSONObject(i).getJSONArray("matches");
            }
        }
        return new JSONArray();
    }

    /** Today plus the offset, as yyyy-MM-dd in this machine's time zone. */
    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private static String rest(String path, String prefix) {
        return path.startsWith(prefix) ? path.substring(prefix.length()) : null;
    }

    private static JSONObject copy(JSONObject from, String... drop) throws JSONException {
        JSONObject to = new JSONObject(from.toString());
        for (String key : drop) {
            to.remove(key);
        }
        return to;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
