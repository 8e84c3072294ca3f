package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

/**
 * Stand-in for the receiver that the review dialog answers: any answer completes the flow's task.
 */
public class ReviewResultReceiver extends ResultReceiver {
  private final TaskSource source;

  public ReviewResultReceiver( Handler handler, TaskSource source ) {
    super( handler );
    this.source = source;
  }

  @Override
  protected void onReceiveResult( int resultCode, Bundle resultData ) {
    source.task.setResult( null );
  }

}
