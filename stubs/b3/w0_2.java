package b3;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's logger.
 */
public class w0_2 {

  public static void l( String message, Throwable e ) {
    Log.w( "Ads", message, e );
  }

}
