package tasks;

/**
 * Stand-in for the review library's completion listener.
 */
public interface CompleteListener {
  void onComplete( PendingTask task );
}
