package encoders;

/**
 * Stand-in for the event transport's encoding error: a value that no encoder can write.
 */
public class EncodingFailure extends RuntimeException {

  public EncodingFailure( String message ) {
    super( message );
  }

}
