package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request, built from its Builder. The app asks for no
 * targeting, so it carries nothing.
 */
public class AdRequest {

  public AdRequest( Builder builder ) {
  }

  /**
   * Has no build(), unlike the SDK's AdRequest.Builder.
   */
  public static class Builder {
  }

}
