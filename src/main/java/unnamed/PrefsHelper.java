/*
 * Reads and writes booleans in the private kbc_prefs file. getInstance returns a new wrapper each
 * call, but Android returns the same SharedPreferences object for a name, so all wrappers share
 * one state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvenix.kbcquizgame.QuizApplication;

/** The app's stored settings. */
public final class PrefsHelper {
    public static final String NAME = "kbc_prefs";
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance() {
        return new PrefsHelper(QuizApplication.getInstance());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBoolean already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
