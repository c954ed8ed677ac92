/*
 * Three static helpers: one pulls the message out of a server error body with Gson, one checks for
 * an active connected network, and one reads the device's ANDROID_ID.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.dalvenix.kbcquizgame.QuizApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class ErrorMessageParser {
    private ErrorMessageParser() {
    }

    /** The "message" of a server's error body; a body that is not JSON is the message itself. */
    public static String parse(String body) {
        try {
            // AnswerUpdateResponse's single message field serves as the error shape, so the body
            // {"message":"x"} gives x.
            return new Gson().fromJson(body, AnswerUpdateResponse.class).getMessage();
        } catch (JsonSyntaxException e) {
            // Malformed JSON, such as plain text, falls back to the raw body.
            return body;
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network the result is null, which counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId() {
        // Needs QuizApplication's onCreate to have run, since getInstance returns null before
        // that.
        return Settings.Secure.getString(QuizApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
