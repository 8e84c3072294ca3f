package review;

import android.util.Log;

/**
 * Stand-in for the review library's logger.
 */
public class ReviewLogger {
  private final String tag;

  public ReviewLogger( String tag ) {
    this.tag = tag;
  }

  public void info( String format, Object... args ) {
    Log.i( tag, String.format( format, args ) );
  }

  public void error( String message ) {
    Log.e( tag, message );
  }

}
