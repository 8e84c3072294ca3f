package ads;

import aderror.AdLoadError;

/**
 * Stand-in for the mobile ads SDK's interstitial load callback.
 */
public abstract class AdLoadHandler {

  public abstract void onAdLoaded( Object ad );

  public abstract void onAdFailedToLoad( AdLoadError error );

}
