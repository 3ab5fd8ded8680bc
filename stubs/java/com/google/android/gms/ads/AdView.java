package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the ads SDK's banner view, which is not served here: an empty view that
 * layouts can hold; loading shows nothing.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the request: nothing is loaded. */
    public void a(d.g.b.b.a.e_2 request) {
    }
}
