/*
 * The constructor builds the whole view from the builder, so the builder's fields must be set
 * first; reassigning them later changes nothing. Both buttons are always added, and clicking one
 * whose callback is null throws.
 */
package d.f.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.b.a.g_2;

/**
 * Stand-in for the update dialog library, which is not served here: a real dialog showing the
 * builder's icon, title, text and both buttons, each button calling back its callback with the
 * shown dialog.
 */
public class b_2 {

    /** The dialog's builder. */
    public static class a_2 {
        public Context a;
        public CharSequence o;
        public Drawable l;
        public CharSequence p;
        public CharSequence r;
        public CharSequence s;
        public g_2.j t;
        public g_2.j u;

        public a_2(Context context) {
            this.a = context;
        }
    }

    public final g_2 dialog;

    public b_2(a_2 builder) {
        dialog = new g_2(builder.a);
        LinearLayout layout = new LinearLayout(builder.a);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        ImageView icon = new ImageView(builder.a);
        icon.setImageDrawable(builder.l);
        layout.addView(icon);
        TextView title = new TextView(builder.a);
        title.setText(builder.o);
        title.setTextSize(20);
        layout.addView(title);
        TextView text = new TextView(builder.a);
        text.setText(builder.p);
        layout.addView(text);
        layout.addView(button(builder.a, builder.r, builder.t, d.b.a.b_2.POSITIVE));
        layout.addView(button(builder.a, builder.s, builder.u, d.b.a.b_2.NEGATIVE));
        dialog.setContentView(layout);
    }

    private Button button(Context context, CharSequence words, final g_2.j callback, final d.b.a.b_2 which) {
        Button button = new Button(context);
        button.setText(words);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.a(dialog, which);
            }
        });
        return button;
    }

    public void show() {
        dialog.show();
    }
}
