package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

public final class CommonNameProvider implements VersionComponents.Extractor {
    /**
     * One shared, stateless instance serves every caller.
     */
    public final static CommonNameProvider INSTANCE = new CommonNameProvider();

    public static VersionComponents.Extractor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName(Object o) {
        // The argument must be a Context; anything else throws ClassCastException.
        return FirebaseCommonRegistrar.a((Context) o);
    }
}
