package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the mobile ads SDK's interstitial: a load answers on the main thread with a plain
 * placeholder ad, and showing it only logs, since no real ad is shown here.
 */
public class FullScreenAd {
  public boolean shown;

  public static void load( Context context, String adUnitId, AdRequest request, final AdLoadHandler handler ) {
    // Never fails, ignoring unit id and request; a real load can fail.
    new Handler( Looper.getMainLooper() ).post( () -> handler.onAdLoaded( new FullScreenAd() ) );
  }

  public void show( Activity activity ) {
    shown = true;
    Log.d( "Ads", "Placeholder interstitial shown over " + activity.getLocalClassName() );
  }

}
