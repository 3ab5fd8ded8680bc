package d.b.a;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the dialog library's shown dialog, which is not served here: a plain Dialog that the
 * button callbacks receive.
 */
public class g_2 extends Dialog {

    /** A button's callback. */
    public interface j {
        void a(g_2 dialog, b_2 which);
    }

    public g_2(Context context) {
        super(context);
    }
}
