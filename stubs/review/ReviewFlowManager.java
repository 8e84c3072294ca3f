package review;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the review manager: service is the review service, handler the main thread's handler on
 * which the review dialog's result arrives.
 */
public class ReviewFlowManager {
  public final ReviewService service;
  public final Handler handler = new Handler( Looper.getMainLooper() );

  public ReviewFlowManager( ReviewService service ) {
    this.service = service;
  }

}
