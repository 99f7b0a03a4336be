/*
 * Builds plain, success and error toasts, the last two styled by Toasty, and returns them without
 * showing them, so each caller must call show().
 */
package ui.toast;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

// The app's toasts: plain, success and error (Toasty styles); the caller shows them
public class Toaster {

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeSuccessText(Context context, CharSequence message, int duration) {
        return Toasty.success(context, message, duration);
    }

    public static Toast makeErrorText(Context context, CharSequence message, int duration) {
        return Toasty.error(context, message, duration);
    }

    /**
     * withIcon sets whether Toasty draws its success icon beside the message.
     */
    public static Toast successWithIcon(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toasty.success(context, message, duration, withIcon);
    }
}
