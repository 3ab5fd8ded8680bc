package a.a.a.a;

import android.content.Context;

/**
 * Plain stand-in for the ads SDK's start-up call, which is not served here: nothing is started.
 */
public class l {
    public static void k0(Context context, String appId) {
    }
}
