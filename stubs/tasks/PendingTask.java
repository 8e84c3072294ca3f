package tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Stand-in for the review library's task: it completes once, with a result or an error, and each
 * queued listener runs once on its executor after it completes.
 */
public class PendingTask<T> {
  public final Listeners listeners = new Listeners();
  private boolean complete;
  private T result;
  private Exception error;

  public synchronized boolean isSuccessful() {
    return complete && error == null;
  }

  public synchronized T getResult() {
    if ( !isSuccessful() ) {
      throw new IllegalStateException( "Task has no result", error );
    }
    return result;
  }

  public void setResult( T result ) {
    synchronized ( this ) {
      this.result = result;
      complete = true;
    }
    runListeners();
  }

  public void setException( Exception error ) {
    synchronized ( this ) {
      this.error = error;
      complete = true;
    }
    runListeners();
  }

  public PendingTask<T> addSuccessListener( Executor executor, SuccessListener listener ) {
    listeners.add( new QueuedListener<T>( executor, listener ) );
    runListeners();
    return this;
  }

  /** Runs the queued listeners if the task is complete. */
  public void runListeners() {
    synchronized ( this ) {
      if ( !complete ) {
        return;
      }
    }
    QueuedListener<T> listener;
    while ( ( listener = listeners.poll() ) != null ) {
      listener.run( this );
    }
  }

  public final class Listeners {
    private final Queue<QueuedListener<T>> queue = new ArrayDeque<>();

    public synchronized void add( QueuedListener<T> listener ) {
      queue.add( listener );
    }

    synchronized QueuedListener<T> poll() {
      return queue.poll();
    }
  }

}
