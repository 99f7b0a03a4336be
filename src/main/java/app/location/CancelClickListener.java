/*
 * Dialog button handler that cancels the dialog it belongs to; the LocationService argument is not
 * kept.
 */
package app.location;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(LocationService locationService) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
