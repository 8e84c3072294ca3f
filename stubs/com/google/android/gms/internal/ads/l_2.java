package com.google.android.gms.internal.ads;

import a4.tl;

/**
 * Stand-in for the banner view's internals: i is its ad manager, null until an ad is loaded.
 */
public class l_2 {
  public tl i;
}
