package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the banner's ad manager, a remote service in the SDK: destroy, pause and resume only
 * change its state, since no real ad is shown.
 */
public class AdManager {
  public boolean paused, destroyed;

  public void destroy() throws RemoteException {
    destroyed = true;
  }

  public void pause() throws RemoteException {
    paused = true;
  }

  public void resume() throws RemoteException {
    paused = false;
  }

}
