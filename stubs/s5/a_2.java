package s5;

/**
 * Stand-in for the review library's error, with its error code (-1: the Play Store is missing).
 */
public class a_2 extends Exception {
  public final int errorCode;

  public a_2( int errorCode, int kind ) {
    super( "Review request failed with error code " + errorCode );
    this.errorCode = errorCode;
  }

}
