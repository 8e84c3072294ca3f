/*
 * Keeps the activity's interstitialAd set to the loaded full-screen ad after a successful load and
 * resets it to null when loading fails.
 */
package app.download;

import com.brarilin.textureforminecraftpe.TexturesActivity;

public class AdLoadListener extends ads.AdLoadHandler {

  public final TexturesActivity activity;

  @Override
  public void onAdFailedToLoad( aderror.AdLoadError error) {
    this.activity.interstitialAd = null;
  }

  @Override
  public void onAdLoaded( Object obj ) {
    this.activity.interstitialAd = (ads.FullScreenAd) obj;
  }

  public AdLoadListener( TexturesActivity activity ) {
    super();
    this.activity = activity;
  }

}
