/*
 * Swaps the ad container's content for a new banner, records it in the activity's adView field and
 * starts its ad request.
 */
package app.download;

import com.brarilin.textureforminecraftpe.TexturesActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The app's banner loader: once the ad container is laid out, puts a banner into it, keeps it in
 * the activity's adView and loads an ad request.
 */
public final class BannerLoader implements Runnable {
  public final TexturesActivity activity;

  public BannerLoader( TexturesActivity activity ) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AdView banner = new AdView( activity );
    activity.adView = banner;
    // Clearing first keeps at most one banner in the container if this runs again.
    activity.adContainer.removeAllViews();
    activity.adContainer.addView( banner );
    banner.loadAd( new AdRequest( new AdRequest.Builder() ) );
  }

}
