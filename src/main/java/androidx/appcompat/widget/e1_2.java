package androidx.appcompat.widget;

import com.brarilin.textureforminecraftpe.TexturesActivity;

import u2.d_2;
import u2.g_2;

/**
 * The app's banner loader: once the ad container is laid out, puts a banner into it, keeps it in
 * the activity's adView and loads an ad request.
 */
public final class e1_2 implements Runnable {
  public final TexturesActivity activity;

  public e1_2( TexturesActivity activity ) {
    this.activity = activity;
  }

  @Override
  public void run() {
    g_2 banner = new g_2( activity );
    activity.adView = banner;
    activity.adContainer.removeAllViews();
    activity.adContainer.addView( banner );
    banner.loadAd( new d_2( new d_2.a_2() ) );
  }

}
