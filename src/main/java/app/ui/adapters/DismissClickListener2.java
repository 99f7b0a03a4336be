package app.ui.adapters;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
