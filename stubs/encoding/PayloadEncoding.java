package encoding;

/**
 * Stand-in for the event transport's name of a payload encoding.
 */
public class PayloadEncoding {
  public final String name;

  public PayloadEncoding( String name ) {
    this.name = name;
  }

}
