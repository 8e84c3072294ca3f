package app.download;

public final class DownloadListCallback implements tasks.SuccessListener  {

  /**
   * Does nothing; the result is ignored.
   */
  public static final DownloadListCallback instance = new DownloadListCallback();

  @Override
  public final void onSuccess( Object result ) {
  }

}
