package x6;

import android.util.Log;

/**
 * Stand-in for the review library's logger.
 */
public class d_2 {
  private final String tag;

  public d_2( String tag ) {
    this.tag = tag;
  }

  public void x( String format, Object... args ) {
    Log.i( tag, String.format( format, args ) );
  }

  public void v( String message ) {
    Log.e( tag, message );
  }

}
