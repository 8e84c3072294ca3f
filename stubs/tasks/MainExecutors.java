package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the review library's executors: MAIN runs on the main thread.
 */
public class MainExecutors {
  public static final Executor MAIN = command -> new Handler( Looper.getMainLooper() ).post( command );
}
