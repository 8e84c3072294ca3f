package review;

import android.content.Context;

import tasks.TaskSource;

/**
 * Stand-in for the in-app review service: its connection to the Play Store is absent here, so it
 * stays null.
 */
public class ReviewService {
  public static final ReviewLogger logger = new ReviewLogger( "ReviewService" );

  public final Connection connection = null;
  public final String packageName;

  public interface Connection {
    void post( Runnable request, TaskSource source );
  }

  public ReviewService( Context context ) {
    this.packageName = context.getPackageName();
  }

}
