package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adinit.InitListener;
import adinit.InitStatus;

/**
 * Stand-in for the mobile ads SDK's initialiser: initialize(...) reports a finished start-up to the
 * listener on the main thread, as the SDK does.
 */
public class AdsInitializer {
  private static final AdsInitializer instance = new AdsInitializer();

  public static AdsInitializer getInstance() {
    return instance;
  }

  public void initialize( Context context, String settings, final InitListener listener ) {
    new Handler( Looper.getMainLooper() ).post( () -> listener.onCallback( new InitStatus() ) );
  }

}
