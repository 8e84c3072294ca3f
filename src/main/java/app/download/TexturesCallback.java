package app.download;

public final class TexturesCallback implements adinit.InitListener {

  /**
   * Does nothing; the init status is ignored.
   */
  public static final TexturesCallback instance = new TexturesCallback();

  @Override
  public final void onCallback(adinit.InitStatus status){
  }

}
