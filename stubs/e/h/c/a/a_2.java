// Stand-in for a bottom-dialog library; its callers use the names below: a dialog at the bottom of the screen with
// the caller's title (d), content (e) and view (g); a_3 is its builder, a() builds and shows, a_2.a() dismisses.
package e.h.c.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {
    public a_3 a;

    public a_2(a_3 builder) {
        this.a = builder;
    }

    public void a() {
        if (a.c != null) a.c.dismiss();
    }

    public static class a_3 {
        public CharSequence d, e;
        public View g;
        public int h, i, j, k;
        public Dialog c;
        private final Context context;

        public a_3(Context context) {
            this.context = context;
        }

        public a_2 a() {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(40, 40, 40, 40);
            for (CharSequence text : new CharSequence[]{d, e}) {
                if (text != null) {
                    TextView view = new TextView(context);
                    view.setText(text);
                    layout.addView(view);
                }
            }
            if (g != null) {
                g.setPadding(h, i, j, k);
                layout.addView(g);
            }
            c = new Dialog(context);
            c.setContentView(layout);
            c.getWindow().setGravity(Gravity.BOTTOM);
            c.show();
            return new a_2(this);
        }
    }
}
