// Stand-in for the YouTube Data API v3 server, which can't be had here: a small working replacement
// of its playlistItems call, and of the thumbnail images at the addresses that it hands out. It
// answers https on 127.0.0.1:443; stubs/hosts points www.googleapis.com and i.ytimg.com there, and
// the build makes the certificate (see pom.xml and android-build.sh). Its playlists come from a
// JSON data file: { "<playlistId>": [ { "videoId": "...", "title": "..." }, ... ], ... }
package youtubedata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class PlaylistItemsServer {
    public static final File SAMPLE = new File("stubs/playlists.json");
    private static final File THUMBNAIL = new File("stubs/thumbnail.png");
    private static HttpsServer server;
    private static JSONObject playlists;

    private PlaylistItemsServer() {
    }

    /** Serves the playlists of the given data file from now on, starting the server on first use. */
    public static synchronized void start(File data) throws IOException, JSONException, GeneralSecurityException {
        playlists = new JSONObject(new String(Files.readAllBytes(data.toPath()), "UTF-8"));
        if (server == null) {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server.createContext("/youtube/v3/playlistItems", PlaylistItemsServer::playlistItems);
            server.createContext("/vi/", PlaylistItemsServer::thumbnail);
            server.start();
        }
    }

    private static void playlistItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        String key = query.get("key");
        JSONArray videos = playlists.optJSONArray(String.valueOf(query.get("playlistId")));
        try {
            if (key == null || key.isEmpty()) {
                send(exchange, 403, error(403, "The request is missing a valid API key."));
            } else if (videos == null) {
                send(exchange, 404, error(404, "The playlist identified with the request's playlistId parameter cannot be found."));
            } else {
                int maxResults = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
                JSONArray items = new JSONArray();
                for (int i = 0; i < Math.min(maxResults, videos.length()); i++) {
                    JSONObject video = videos.getJSONObject(i);
                    JSONObject snippet = new JSONObject().put("title", video.getString("title"));
                    // An entry without a videoId stands for a video that is gone: no thumbnail, no resourceId.
                    if (video.has("videoId")) {
                        String videoId = video.getString("videoId");
                        snippet.put("thumbnails", new JSONObject().put("medium", new JSONObject()
                                .put("url", "https://i.ytimg.com/vi/" + videoId + "/mqdefault.jpg")));
                        snippet.put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", videoId));
                    }
                    items.put(new JSONObject().put("snippet", snippet));
                }
                send(exchange, 200, new JSONObject().put("items", items).toString().getBytes("UTF-8"));
            }
        } catch (JSONException e) {
            send(exchange, 500, e.toString().getBytes("UTF-8"));
        }
    }

    /** Serves the placeholder thumbnail at /vi/<videoId>/..., for the videos of the data file only. */
    private static void thumbnail(HttpExchange exchange) throws IOException {
        String videoId = exchange.getRequestURI().getPath().split("/")[2];
        boolean known = false;
        for (Iterator<String> playlistIds = playlists.keys(); playlistIds.hasNext(); ) {
            JSONArray videos = playlists.optJSONArray(playlistIds.next());
            for (int i = 0; i < videos.length(); i++) {
                known |= videoId.equals(videos.optJSONObject(i).optString("videoId"));
            }
        }
        if (known) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, Files.readAllBytes(THUMBNAIL.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static byte[] error(int code, String message) throws JSONException, IOException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message))
                .toString().getBytes("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
