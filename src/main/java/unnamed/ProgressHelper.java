/*
 * Shows a bare ProgressBar in a Dialog kept in one static field. `show` always dismisses the
 * previous dialog first, so at most one is open. `hide` clears the field, so calling it twice, or
 * with nothing open, does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** One progress dialog at a time. */
public final class ProgressHelper {
    private static Dialog dialog;

    private ProgressHelper() {
    }

    public static void show(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        hide();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
