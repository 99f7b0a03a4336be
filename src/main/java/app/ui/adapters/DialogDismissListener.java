/*
 * Closes the dialog it was built with whenever the view it is attached to is clicked, so any view
 * can act as a close button.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses a dialog
 */
public final class DialogDismissListener implements View.OnClickListener {

	public final Dialog dialog;

	public DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
