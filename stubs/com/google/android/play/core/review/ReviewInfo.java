package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for the in-app review's info: the confirmation intent, and whether the flow is a no-op
 * that shows nothing.
 */
public class ReviewInfo {
  private final PendingIntent confirmationIntent;
  private final boolean noOp;

  public ReviewInfo( PendingIntent confirmationIntent, boolean noOp ) {
    this.confirmationIntent = confirmationIntent;
    this.noOp = noOp;
  }

  public PendingIntent getConfirmationIntent() {
    return confirmationIntent;
  }

  public boolean isNoOp() {
    return noOp;
  }

}
