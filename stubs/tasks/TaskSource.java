package tasks;

/**
 * Stand-in for the review library's task source: the task that its owner completes.
 */
public class TaskSource<T> {
  public final PendingTask<T> task = new PendingTask<>();
}
