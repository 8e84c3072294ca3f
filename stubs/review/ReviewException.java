package review;

/**
 * Stand-in for the review library's error, with its error code (-1: the Play Store is missing).
 */
public class ReviewException extends Exception {
  public final int errorCode;

  public ReviewException( int errorCode, int kind ) {
    super( "Review request failed with error code " + errorCode );
    this.errorCode = errorCode;
  }

}
