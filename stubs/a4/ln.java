package a4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adinit.InitListener;
import adinit.InitStatus;

/**
 * Stand-in for the mobile ads SDK's initialiser: b(...) reports a finished start-up to the listener
 * on the main thread, as the SDK does.
 */
public class ln {
  private static final ln instance = new ln();

  public static ln a() {
    return instance;
  }

  public void b( Context context, String settings, final InitListener listener ) {
    new Handler( Looper.getMainLooper() ).post( () -> listener.onCallback( new InitStatus() ) );
  }

}
