package a.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the no-internet dialog library, which is not served here: a real dialog on a
 * gradient of the three given colours saying there is no connection, its title and text in the two
 * given typefaces (the default where null). The other numbers style the original's animation and
 * button and are not used; the callback hears the dialog close.
 */
public class f_2 extends Dialog {

    public f_2(Context context, int gradientStart, int gradientCenter, int gradientEnd,
               int a, int b, int c, Typeface titleTypeface, Typeface messageTypeface, int buttonColor,
               int d, int e, int f, boolean cancelable, DialogInterface.OnDismissListener callback) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{gradientStart, gradientCenter, gradientEnd}));
        layout.addView(text(context, "No Internet Connection", 20, titleTypeface));
        layout.addView(text(context, "Please check your internet connection.", 16, messageTypeface));
        setContentView(layout);
        setCancelable(cancelable);
        setOnDismissListener(callback);
    }

    private static TextView text(Context context, String words, int size, Typeface typeface) {
        TextView view = new TextView(context);
        view.setText(words);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(typeface);
        return view;
    }
}
