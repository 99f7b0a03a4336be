// Stand-in for an alert-dialog library; its callers use the names below: the builder. Callers set its fields
// (background colour m, image r, title e_4, subtitle f, body g, positive/negative texts c/d and colours l/n,
// click callbacks h/i, cancelable w, gravities t/u/v; s is its context), then a() builds and shows the dialog.
package e.g.a.a_2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class d_2 {
    public int m, r, l, n;
    public String e_4, f, g, c, d;
    public boolean w = true;
    public f_2 h, i;
    public g_2 t, u, v;
    public final Context s;

    public d_2(Context context) {
        this.s = context;
    }

    public Dialog a() {
        Dialog dialog = new Dialog(s);
        LinearLayout layout = new LinearLayout(s);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(40, 40, 40, 40);
        if (m != 0) layout.setBackgroundColor(ContextCompat.getColor(s, m));
        if (r != 0) {
            ImageView image = new ImageView(s);
            image.setImageResource(r);
            layout.addView(image);
        }
        for (String text : new String[]{e_4, f, g}) {
            if (text != null) {
                TextView view = new TextView(s);
                view.setText(text);
                view.setGravity(Gravity.CENTER);
                layout.addView(view);
            }
        }
        addButton(layout, dialog, c, l, h);
        addButton(layout, dialog, d, n, i);
        dialog.setContentView(layout);
        dialog.setCancelable(w);
        dialog.show();
        return dialog;
    }

    private void addButton(LinearLayout layout, Dialog dialog, String text, int color, f_2 callback) {
        if (text == null) return;
        Button button = new Button(s);
        button.setText(text);
        if (color != 0) button.setBackgroundColor(ContextCompat.getColor(s, color));
        button.setOnClickListener(view -> {
            if (callback != null) callback.a(view, dialog);
        });
        layout.addView(button);
    }
}
