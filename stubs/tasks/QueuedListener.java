package tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the review library's queued listener: on its executor, a completion listener gets
 * the task, a success listener the result of a successful one.
 */
public class QueuedListener<T> {
  private final Executor executor;
  private final CompleteListener complete;
  private final SuccessListener success;

  public QueuedListener( Executor executor, CompleteListener listener ) {
    this.executor = executor;
    this.complete = listener;
    this.success = null;
  }

  public QueuedListener( Executor executor, SuccessListener listener ) {
    this.executor = executor;
    this.complete = null;
    this.success = listener;
  }

  public void run( final PendingTask<T> task ) {
    executor.execute( () -> {
      if ( complete != null ) {
        complete.onComplete( task );
      } else if ( task.isSuccessful() ) {
        success.onSuccess( task.getResult() );
      }
    } );
  }

}
