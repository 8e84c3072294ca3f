package a4;

/**
 * Stand-in for the banner's ad manager: destroy (i), pause (k) and resume (o) only change its
 * state, since no real ad is shown.
 */
public class tl {
  public boolean paused, destroyed;

  public void i() {
    destroyed = true;
  }

  public void k() {
    paused = true;
  }

  public void o() {
    paused = false;
  }

}
