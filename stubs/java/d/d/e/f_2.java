package d.d.e;

import org.json.JSONObject;

/**
 * Stand-in for the networking library's JSON response listener, which is not served here.
 */
public interface f_2 {
    /** The parsed response, on the main thread. */
    void b(JSONObject response);

    /** The request failed, on the main thread. */
    void a(d.d.c.a_2 error);
}
