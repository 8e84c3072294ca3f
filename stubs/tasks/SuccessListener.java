package tasks;

/**
 * Stand-in for the review library's success listener.
 */
public interface SuccessListener {
  void onSuccess( Object result );
}
