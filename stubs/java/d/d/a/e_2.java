/*
 * A null body makes the request a GET and any other body a POST. g starts one new thread per call
 * and reads the whole reply into a string. Any failure reaches the listener's a instead of b,
 * whether it is a status outside 2xx, an I/O error, or reply text that is not a JSON object.
 */
package d.d.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stand-in for the networking library's request, which is not served here: sends a GET or a POST
 * with a JSON body over HttpURLConnection on a background thread, and answers the listener on the
 * main thread with the parsed JSONObject or the error.
 */
public class e_2<T> {

    /** GET builder. */
    public static class e_3<T> {
        public final String url;
        public i_2 a;

        public e_3(String url) {
            this.url = url;
        }
    }

    /** POST builder; d_4 is the JSON body text. */
    public static class f_2<T> {
        public final String url;
        public i_2 a;
        public String d_4;

        public f_2(String url) {
            this.url = url;
        }
    }

    public final String url;
    public final String body;

    public e_2(e_3<T> builder) {
        this.url = builder.url;
        this.body = null;
    }

    public e_2(f_2<T> builder) {
        this.url = builder.url;
        this.body = builder.d_4;
    }

    public void g(final d.d.e.f_2 listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject response = new JSONObject(fetch());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.b(response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(new d.d.c.a_2(e));
                        }
                    });
                }
            }
        }).start();
    }

    private String fetch() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
