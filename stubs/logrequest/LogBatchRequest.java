package logrequest;

import java.util.List;

/**
 * Stand-in for the event transport's batch of log requests, the body that the backend posts.
 */
public class LogBatchRequest {
  public final List<Object> logRequests;

  public LogBatchRequest( List<Object> logRequests ) {
    this.logRequests = logRequests;
  }

}
