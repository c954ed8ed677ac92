/*
 * Builds the Retrofit ApiService lazily and builds it again whenever the effective base address
 * changes, so a new baseUrl takes effect at the next getApi call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.kbcquizgame.QuizApplication;
import com.dalvenix.kbcquizgame.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /** The server's address; when null, the setting R.string.base_url. */
    public static String baseUrl;
    private static String apiUrl;
    private static ApiService api;

    private ApiClient() {
    }

    public static synchronized ApiService getApi() {
        // Retrofit rejects a base address that does not end in a slash, so both sources must end
        // with one; the resource fallback needs QuizApplication to be created.
        String url = baseUrl != null ? baseUrl : QuizApplication.getInstance().getString(R.string.base_url);
        // Example: with baseUrl null, url is the resource string. Setting baseUrl to another
        // address later makes equals fail and a new service is built. synchronized keeps api and
        // apiUrl in step.
        if (api == null || !url.equals(apiUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .callbackExecutor(main::post) // call back on the main thread, as on a device
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiUrl = url;
        }
        return api;
    }
}
