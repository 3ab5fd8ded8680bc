/*
 * The server starts listening as soon as it is built; port 0 picks a free port, so the URLs come
 * from the running server. Each API request rereads the folder and sorts categories and files by
 * name, leaving out files whose guessed type is neither video nor image. Queries must match
 * exactly. A folder that can't be listed or a missing app.properties gives a 500 with the
 * exception text. A media path that resolves outside the folder or to no file gets a 404; any
 * other is recorded in served and sent whole.
 */
package statusapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's API and media host, which can't be had here, on 127.0.0.1. Works from a
 * media folder: each sub-folder is a category (its name is the title and the folder name), whose
 * video and thumbnail files pair up in name order; "app.properties" in the folder gives the version
 * check's "flag" and "version". Answers GET ?p=fullscreenvideo and POST ?p=appversion at
 * /api/index.php, and serves the media files at /media/, which it gives as the bucketUrl.
 * Run: java statusapi.StatusApiServer FOLDER [PORT]
 */
public class StatusApiServer {

    public final HttpServer server;
    public final File folder;
    /** Paths of the media files served so far, in order. */
    public final List<String> served = Collections.synchronizedList(new ArrayList<>());

    public StatusApiServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/index.php", this::api);
        server.createContext("/media/", this::media);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String apiUrl() {
        return baseUrl() + "/api/index.php";
    }

    public String bucketUrl() {
        return baseUrl() + "/media/";
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        try {
            if (query.equals("p=fullscreenvideo") && exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, "application/json", catalogue().toString().getBytes(StandardCharsets.UTF_8));
            } else if (query.equals("p=appversion") && exchange.getRequestMethod().equals("POST")) {
                send(exchange, 200, "application/json", version().toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject catalogue() throws Exception {
        JSONArray result = new JSONArray();
        File[] categories = folder.listFiles(File::isDirectory);
        Arrays.sort(categories);
        for (File category : categories) {
            String[] names = category.list();
            Arrays.sort(names);
            JSONArray videos = new JSONArray();
            JSONArray thumbs = new JSONArray();
            for (String name : names) {
                String type = String.valueOf(URLConnection.guessContentTypeFromName(name));
                if (type.startsWith("video/")) {
                    videos.put(name);
                } else if (type.startsWith("image/")) {
                    thumbs.put(name);
                }
            }
            result.put(new JSONObject()
                    .put("name", category.getName())
                    .put("foldername", category.getName())
                    .put("data", new JSONObject().put("video", videos).put("thumb", thumbs)));
        }
        return new JSONObject().put("result", result);
    }

    private JSONObject version() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(new File(folder, "app.properties"))) {
            settings.load(in);
        }
        return new JSONObject().put("result", new JSONObject()
                .put("flag", settings.getProperty("flag"))
                .put("version", settings.getProperty("version"))
                .put("bucketUrl", bucketUrl()));
    }

    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/media/".length());
        File file = new File(folder, path).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        served.add(path);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StatusApiServer server = new StatusApiServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("API: " + server.apiUrl());
        System.out.println("Media: " + server.bucketUrl());
    }
}
