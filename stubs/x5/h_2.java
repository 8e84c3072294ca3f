package x5;

import android.content.Context;

import tasks.TaskSource;
import x6.d_2;

/**
 * Stand-in for the in-app review service: a is its connection to the Play Store, which is absent
 * here, so it stays null; b is the app's package name; c its logger.
 */
public class h_2 {
  public static final d_2 c = new d_2( "ReviewService" );

  public final Connection a = null;
  public final String b;

  public interface Connection {
    void b( Runnable request, TaskSource source );
  }

  public h_2( Context context ) {
    this.b = context.getPackageName();
  }

}
