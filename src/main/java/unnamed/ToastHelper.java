/*
 * Shows a short toast with the application instance as its context, so it can be called without an
 * Activity. The message, error and success variants all show the same plain toast.
 */
package unnamed;

import android.widget.Toast;

import com.dalvenix.kbcquizgame.QuizApplication;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(String message) {
        Toast.makeText(QuizApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }
}
