// Stand-in for Unity Ads' BannerView: an empty FrameLayout that marks itself loaded.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private boolean loaded;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void load() {
        // Loaded at once; the real banner fetches an ad.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
