package com.google.android.gms.internal.ads;

/**
 * Stand-in for the banner view's internals: adManager is null until an ad is loaded.
 */
public class AdViewClient {
  public AdManager adManager;
}
