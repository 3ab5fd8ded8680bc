package d.g.b.b.a;

import android.content.Context;

/**
 * Plain stand-in for the ads SDK's interstitial ad, which is not served here: nothing loads and
 * nothing shows.
 */
public class j {
    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void c(String adUnitId) {
    }

    /** Loads the request: nothing is loaded. */
    public void a(e_2 request) {
    }

    /** Shows the ad: there is none to show. */
    public void show() {
    }
}
