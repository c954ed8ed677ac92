/*
 * Opens the app's store listing through a VIEW intent on a market URI built from the app's own
 * package name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class RateAppHelper {
    private RateAppHelper() {
    }

    /** Opens the app's page in the store. */
    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
