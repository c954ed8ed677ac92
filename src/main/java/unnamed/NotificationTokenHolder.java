/*
 * Shared state for the whole process. token and interstitialCounter are plain mutable statics with
 * no locking and are lost when the process ends. The helpers read language choices from stored
 * settings and build a banner view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/** Process-wide state: the push token, the interstitial count, the chosen languages, the banner. */
public final class NotificationTokenHolder {
    public static String token;
    public static int interstitialCounter;

    private NotificationTokenHolder() {
    }

    /**
     * Reads the same kbc_prefs file as PrefsHelper, so a value stored there under english or
     * nepali is seen here; an unset key reads false.
     */
    public static boolean isEnglishSelected(Context context) {
        return context.getSharedPreferences(PrefsHelper.NAME, Context.MODE_PRIVATE).getBoolean("english", false);
    }

    public static boolean isNepaliSelected(Context context) {
        return context.getSharedPreferences(PrefsHelper.NAME, Context.MODE_PRIVATE).getBoolean("nepali", false);
    }

    public static BannerView createBannerView(Activity activity) {
        // Creates a 320 by 50 Unity banner for the given activity but does not load it.
        return new BannerView(activity, "Banner_Android", new UnityBannerSize(320, 50));
    }
}
