package sync;

/**
 * Stand-in for the event transport's guard around work on its store.
 */
public final class SyncGuard {
  public interface GuardedWork {
    Object cleanup();
  }
}
