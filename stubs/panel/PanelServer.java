// Stands in for the IPTV panel: player_api.php, the get.php M3U playlist and poster images, from panel.json and playlist.m3u.
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers on 127.0.0.1 from panel.json: the user's credentials, vod_categories, vod_streams
 * [id, category_id, name, rating 1-10, poster], series (seasons of [id, title, rating, duration_secs]),
 * live [id, name, logo] and epg (per channel, [HH:mm, title] slots given for today's date).
 * Posters are images/NAME.png: a solid PNG, NAME a hex colour. "{base}", "{user}", "{pass}" in the
 * playlist become this server's address and the credentials; the vod_streams follow as movie entries.
 */
public class PanelServer {
    public final HttpServer server;
    public final JSONObject data;
    public final String playlist;

    private PanelServer() throws IOException {
        try {
            data = new JSONObject(read(PanelServer.class, "panel.json"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        playlist = read(PanelServer.class, "playlist.m3u");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static PanelServer start() throws IOException {
        PanelServer panel = new PanelServer();
        panel.server.start();
        return panel;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static String read(Class<?> owner, String name) throws IOException {
        return new String(owner.getResourceAsStream(name).readAllBytes(), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex);
        int code = 200;
        String type = "application/json";
        byte[] body;
        try {
            String user = data.getString("username"), pass = data.getString("password");
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                type = "image/png";
                body = png(path.substring(8, path.length() - 4));
            } else if (!user.equals(q.get("username")) || !pass.equals(q.get("password"))) {
                code = 401;
                body = bytes("{\"user_info\":{\"auth\":0}}");
            } else if (path.equals("/get.php")) {
                type = "audio/x-mpegurl";
                body = bytes(playlist.replace("{base}", url()).replace("{user}", user).replace("{pass}", pass) + movies(user, pass));
            } else {
                // Without a known action this gives 404 and "{}", unlike the panel, whose
                // player_api.php answers valid credentials and no action with the account's
                // user_info and server_info.
                String out = path.equals("/player_api.php") ? api(q) : null;
                code = out == null ? 404 : 200;
                body = bytes(out == null ? "{}" : out);
            }
        } catch (JSONException e) {
            code = 500;
            body = bytes("{}");
        }
        send(ex, code, type, body);
    }

    private String api(Map<String, String> q) throws JSONException {
        switch (String.valueOf(q.get("action"))) {
            case "get_vod_categories":
                return data.getJSONArray("vod_categories").toString();
            case "get_vod_streams": {
                String id = q.get("category_id");
                JSONArray out = new JSONArray(), movies = data.getJSONArray("vod_streams");
                for (int i = 0; i < movies.length(); i++) {
                    JSONArray m = movies.getJSONArray(i);
                    if (id != null && !id.equals(m.getString(1))) continue;
                    out.put(new JSONObject().put("num", i + 1).put("name", m.getString(2)).put("stream_type", "movie")
                            .put("stream_id", m.getInt(0)).put("stream_icon", image(m.getString(4)))
                            .put("rating", m.getString(3)).put("rating_5based", Math.round(m.getDouble(3) * 5) / 10.0)
                            .put("category_id", m.getString(1)).put("container_extension", "mp4"));
                }
                return out.toString();
            }
            case "get_series_info": {
                JSONArray list = data.getJSONArray("series");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject s = list.getJSONObject(i);
                    if (!s.getString("series_id").equals(q.get("series_id"))) continue;
                    JSONObject seasons = s.getJSONObject("seasons"), episodes = new JSONObject();
                    for (Iterator<String> it = seasons.keys(); it.hasNext(); ) {
                        String season = it.next();
                        JSONArray eps = seasons.getJSONArray(season), out = new JSONArray();
                        for (int j = 0; j < eps.length(); j++) {
                            JSONArray e = eps.getJSONArray(j);
                            out.put(new JSONObject().put("id", e.getString(0)).put("episode_num", j + 1).put("season", Integer.parseInt(season))
                                    .put("title", e.getString(1)).put("container_extension", "mkv")
                                    .put("info", new JSONObject().put("movie_image", image(s.getString("cover")))
                                            .put("rating", e.getString(2)).put("duration_secs", e.getInt(3))));
                        }
                        episodes.put(season, out);
                    }
                    JSONObject info = new JSONObject().put("name", s.getString("name")).put("cover", image(s.getString("cover")))
                            .put("plot", s.getString("plot")).put("rating", s.getString("rating"));
                    return new JSONObject().put("info", info).put("episodes", episodes).toString();
                }
                return "{\"info\":{},\"episodes\":{}}";
            }
            case "get_live_streams": {
                JSONArray out = new JSONArray(), live = data.getJSONArray("live");
                for (int i = 0; i < live.length(); i++) {
                    JSONArray c = live.getJSONArray(i);
                    out.put(new JSONObject().put("num", i + 1).put("name", c.getString(1)).put("stream_type", "live")
                            .put("stream_id", c.getInt(0)).put("stream_icon", image(c.getString(2))));
                }
                return out.toString();
            }
            case "get_simple_data_table": {
                // Today's programmes from the channel's slots; each ends where the next starts.
                String id = q.get("stream_id");
                JSONArray slots = data.getJSONObject("epg").optJSONArray(String.valueOf(id)), out = new JSONArray();
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd ", Locale.US);
                Calendar cal = Calendar.getInstance();
                String today = day.format(cal.getTime());
                cal.add(Calendar.DATE, 1);
                String tomorrow = day.format(cal.getTime());
                for (int i = 0; slots != null && i < slots.length(); i++) {
                    JSONArray s = slots.getJSONArray(i);
                    String end = i + 1 < slots.length() ? today + slots.getJSONArray(i + 1).getString(0) : tomorrow + slots.getJSONArray(0).getString(0);
                    out.put(new JSONObject().put("id", id + "-" + i)
                            .put("title", Base64.getEncoder().encodeToString(bytes(s.getString(1))))
                            .put("start", today + s.getString(0) + ":00").put("end", end + ":00"));
                }
                return new JSONObject().put("epg_listings", out).toString();
            }
            default:
                return null;
        }
    }

    // Each movie grouped by its category's name.
    private String movies(String user, String pass) throws JSONException {
        Map<String, String> names = new HashMap<>();
        JSONArray cats = data.getJSONArray("vod_categories"), movies = data.getJSONArray("vod_streams");
        for (int i = 0; i < cats.length(); i++) names.put(cats.getJSONObject(i).getString("category_id"), cats.getJSONObject(i).getString("category_name"));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < movies.length(); i++) {
            JSONArray m = movies.getJSONArray(i);
            out.append(String.format("#EXTINF:-1 tvg-name=\"%s\" tvg-logo=\"%s\" group-title=\"%s\",%1$s\n%smovie/%s/%s/%s.mp4\n",
                    m.getString(2), image(m.getString(4)), names.get(m.getString(1)), url(), user, pass, m.getString(0)));
        }
        return out.toString();
    }

    private String image(String name) {
        return url() + "images/" + name + ".png";
    }

    // Query fields, and the fields of a multipart/form-data body.
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--" + Pattern.quote(boundary), Pattern.DOTALL).matcher(body);
            while (m.find()) p.put(m.group(1), m.group(2));
        }
        return p;
    }

    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // A 60x90 PNG of one colour: NAME as hex "rrggbb", any other name a colour from its hash.
    public static byte[] png(String name) throws IOException {
        int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : name.hashCode() & 0xffffff;
        int w = 60, h = 90;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(bytes(type));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(bytes(type));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
