// Stands in for the sports events API: eventsday.php?d=&s= answers with that sport's events of that day, from events.json.
package sportsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

import panel.PanelServer;

/**
 * An entry's dateEvent "*" makes it an every-day fixture: it comes back with the requested date, and
 * a strTimestamp "*" becomes that date plus its strTime. "{base}" in a value becomes this server's
 * address; badges/NAME.png are solid PNGs (NAME a hex colour).
 */
public class EventsServer {
    public final HttpServer server;
    public final JSONArray events;

    private EventsServer() throws IOException {
        try {
            events = new JSONObject(PanelServer.read(EventsServer.class, "events.json")).getJSONArray("events");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static EventsServer start() throws IOException {
        EventsServer api = new EventsServer();
        api.server.start();
        return api;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/badges/") && path.endsWith(".png")) {
            PanelServer.send(ex, 200, "image/png", PanelServer.png(path.substring(8, path.length() - 4)));
            return;
        }
        if (!path.equals("/api/v1/json/123/eventsday.php")) {
            PanelServer.send(ex, 404, "application/json", PanelServer.bytes("{}"));
            return;
        }
        Map<String, String> q = PanelServer.params(ex);
        String day = String.valueOf(q.get("d"));
        JSONArray out = new JSONArray();
        try {
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = new JSONObject(events.getJSONObject(i).toString().replace("{base}", url()));
                String date = e.getString("dateEvent");
                if (!e.getString("strSport").equalsIgnoreCase(q.get("s")) || !date.equals("*") && !date.equals(day)) continue;
                if (date.equals("*")) e.put("dateEvent", day);
                if ("*".equals(e.opt("strTimestamp"))) e.put("strTimestamp", day + "T" + e.getString("strTime"));
                out.put(e);
            }
            String body = new JSONObject().put("events", out.length() > 0 ? out : JSONObject.NULL).toString();
            PanelServer.send(ex, 200, "application/json", PanelServer.bytes(body));
        } catch (JSONException e) {
            PanelServer.send(ex, 500, "application/json", PanelServer.bytes("{}"));
        }
    }
}
