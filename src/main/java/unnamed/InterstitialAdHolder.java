package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdHolder extends AdLoaderBase {
  public final InterstitialAdLoadCallback interstitialCallback;
  
  /**
   * Neither constructor argument is read, and the load callback overrides none of its methods.
   */
  public InterstitialAdHolder(AdContext adContext, AdConfig adConfig) {
    this.interstitialCallback = new InterstitialAdLoadCallback() {
      
      };
    new FullScreenContentCallback() {
        
      };
  }
  
  public InterstitialAdLoadCallback getInterstitialCallback() {
    return this.interstitialCallback;
  }
}
