// Stand-in for an alert-dialog library; its callers use the names below: the button-click callback.
package e.g.a.a_2;

import android.app.Dialog;
import android.view.View;

public interface f_2 {
    void a(View v, Dialog dialog);
}
