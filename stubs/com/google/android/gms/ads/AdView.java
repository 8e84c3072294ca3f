package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.AdViewClient;

/**
 * Stand-in for the mobile ads SDK's banner view: loading puts a plain grey placeholder in place of
 * an ad and attaches the ad manager that pause, resume and destroy reach through client.adManager.
 */
public class AdView extends FrameLayout {
  public final AdViewClient client = new AdViewClient();

  public AdView( Context context ) {
    super( context );
  }

  /**
   * Paints a grey placeholder; the SDK's loadAd fetches a real ad.
   */
  public void loadAd( AdRequest request ) {
    setBackgroundColor( Color.LTGRAY );
    setMinimumHeight( 50 );
    client.adManager = new AdManager();
  }

}
