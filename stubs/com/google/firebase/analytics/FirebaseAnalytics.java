package com.google.firebase.analytics;

import android.content.Context;

/**
 * Plain stand-in for the analytics service: one instance, which records nothing.
 */
public class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  public static synchronized FirebaseAnalytics getInstance( Context context ) {
    if ( instance == null ) {
      // No logEvent here; Firebase's instance records events.
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

}
