/*
 * Like AdLoadListener, sets the activity's interstitialAd to the loaded ad, or to null on failure,
 * and also logs each outcome under the tag "TAG", with the error's message on failure.
 */
package app.download;

import android.util.Log;

import com.brarilin.textureforminecraftpe.TexturesActivity;

public class AdLoadLogger extends ads.AdLoadHandler {

  public final TexturesActivity activity;

  @Override
  public void onAdFailedToLoad( aderror.AdLoadError error ) {
    Log.i( "TAG",error.message );
    this.activity.interstitialAd = null;
  }

  @Override
  public void onAdLoaded( Object obj ) {
    this.activity.interstitialAd = (ads.FullScreenAd) obj;
    Log.i( "TAG","onAdLoaded" );
  }

  public AdLoadLogger( TexturesActivity activity ) {
    super();
    this.activity = activity;
  }

}
