package x5;

import s5.a_2;
import tasks.TaskSource;

/**
 * Stand-in for the review request that the Play Store connection runs; with no Play Store to
 * answer it, it fails its task.
 */
public class f_2 implements Runnable {
  private final h_2 service;
  private final TaskSource source;

  public f_2( h_2 service, TaskSource source, TaskSource callback ) {
    this.service = service;
    this.source = source;
  }

  @Override
  public void run() {
    h_2.c.v( "No Play Store to request a review from for " + service.b );
    source.task.d( new a_2( -1, 1 ) );
  }

}
