package tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import a6.f_2;

/**
 * Stand-in for the review library's task: it completes once, with a result or an error (d), and
 * each listener queued on b runs once on its executor after it completes (f).
 */
public class PendingTask<T> {
  public final Listeners b = new Listeners();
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
    f();
  }

  public void d( Exception error ) {
    synchronized ( this ) {
      this.error = error;
      complete = true;
    }
    f();
  }

  public PendingTask<T> addSuccessListener( Executor executor, SuccessListener listener ) {
    b.a( new f_2<T>( executor, listener ) );
    f();
    return this;
  }

  /** Runs the queued listeners if the task is complete. */
  public void f() {
    synchronized ( this ) {
      if ( !complete ) {
        return;
      }
    }
    f_2<T> listener;
    while ( ( listener = b.poll() ) != null ) {
      listener.run( this );
    }
  }

  public final class Listeners {
    private final Queue<f_2<T>> queue = new ArrayDeque<>();

    public synchronized void a( f_2<T> listener ) {
      queue.add( listener );
    }

    synchronized f_2<T> poll() {
      return queue.poll();
    }
  }

}
