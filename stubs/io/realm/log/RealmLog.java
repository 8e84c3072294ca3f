package io.realm.log;

import android.util.Log;

/**
 * Stand-in for Realm's logger.
 */
public class RealmLog {

  public static void error( String message ) {
    Log.e( "REALM", message );
  }

}
