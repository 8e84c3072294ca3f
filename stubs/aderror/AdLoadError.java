package aderror;

/**
 * Stand-in for the mobile ads SDK's load error.
 */
public class AdLoadError {
  public final String message;

  public AdLoadError( String message ) {
    this.message = message;
  }

}
