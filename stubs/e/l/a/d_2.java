// Stand-in for a material-dialog library known only by its R8 name: a dialog with a title, a message and a
// positive and a negative button, built at once; callers show it through the Dialog in a.
package e.l.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class d_2 extends c_2 {

    public d_2(Activity activity, String title, String message, boolean cancelable, e.l.a.j.a_2 positive,
               e.l.a.j.a_2 negative, int animationRes, String animationFile) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        layout.addView(titleView);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        layout.addView(messageView);
        addButton(activity, layout, positive, DialogInterface.BUTTON_POSITIVE);
        addButton(activity, layout, negative, DialogInterface.BUTTON_NEGATIVE);
        a = new Dialog(activity);
        a.setContentView(layout);
        a.setCancelable(cancelable);
    }

    private void addButton(Activity activity, LinearLayout layout, e.l.a.j.a_2 button, int which) {
        Button view = new Button(activity);
        view.setText(button.a);
        view.setCompoundDrawablesWithIntrinsicBounds(button.b, 0, 0, 0);
        view.setOnClickListener(v -> button.c.a(this, which));
        layout.addView(view);
    }
}
