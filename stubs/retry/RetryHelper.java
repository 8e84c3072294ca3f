package retry;

/**
 * Stand-in for the event transport's retry helper: the function that it retries.
 */
public final class RetryHelper {
  public interface RetryFunction {
    Object apply( Object input );
  }
}
