package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's logger.
 */
public class AdsLog {

  public static void warn( String message, Throwable e ) {
    Log.w( "Ads", message, e );
  }

}
