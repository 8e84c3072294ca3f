package app.download;

public final class DetailCallback implements adinit.InitListener {

  /**
   * Does nothing; the status is ignored.
   */
  public static final DetailCallback instance = new DetailCallback();

  @Override
  public final void onCallback(adinit.InitStatus status){
  }

}
