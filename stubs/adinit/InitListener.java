package adinit;

/**
 * Stand-in for the mobile ads SDK's start-up callback.
 */
public interface InitListener {
  void onCallback( InitStatus status );
}
