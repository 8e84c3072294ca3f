package review;

import android.os.Handler;
import android.os.Looper;

import x5.h_2;

/**
 * Stand-in for the review manager: a is the review service, handler the main thread's handler on
 * which the review dialog's result arrives.
 */
public class ReviewFlowManager {
  public final h_2 a;
  public final Handler handler = new Handler( Looper.getMainLooper() );

  public ReviewFlowManager( h_2 service ) {
    this.a = service;
  }

}
