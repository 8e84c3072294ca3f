package review;

import tasks.TaskSource;

/**
 * Stand-in for the review request that the Play Store connection runs; with no Play Store to
 * answer it, it fails its task.
 */
public class ReviewRequest implements Runnable {
  private final ReviewService service;
  private final TaskSource source;

  public ReviewRequest( ReviewService service, TaskSource source, TaskSource callback ) {
    this.service = service;
    this.source = source;
  }

  @Override
  public void run() {
    ReviewService.logger.error( "No Play Store to request a review from for " + service.packageName );
    source.task.setException( new ReviewException( -1, 1 ) );
  }

}
