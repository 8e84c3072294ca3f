package logging;

import android.util.Log;

/**
 * Stand-in for the event transport's logger.
 */
public class TransportLog {

  /**
   * The transport library's logger prefixes the tag and logs only when Log.isLoggable allows debug
   * output; this stub always logs under the bare tag.
   */
  public static void debug( String tag, String format, Object arg ) {
    Log.d( tag, String.format( format, arg ) );
  }

  public static void info( String tag, String message ) {
    Log.i( tag, message );
  }

  public static void error( String tag, String message, Throwable e ) {
    Log.e( tag, message, e );
  }

}
