package logrequest;

/**
 * Stand-in for the event transport's reply: how long to wait before the next request.
 */
public class LogBatchResponse {
  public final long nextRequestDelayMillis;

  public LogBatchResponse( long nextRequestDelayMillis ) {
    this.nextRequestDelayMillis = nextRequestDelayMillis;
  }

}
