package a6;

import java.util.concurrent.Executor;

import tasks.CompleteListener;
import tasks.PendingTask;
import tasks.SuccessListener;

/**
 * Stand-in for the review library's queued listener: on its executor, a completion listener gets
 * the task, a success listener the result of a successful one.
 */
public class f_2<T> {
  private final Executor executor;
  private final CompleteListener complete;
  private final SuccessListener success;

  public f_2( Executor executor, CompleteListener listener ) {
    this.executor = executor;
    this.complete = listener;
    this.success = null;
  }

  public f_2( Executor executor, SuccessListener listener ) {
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
