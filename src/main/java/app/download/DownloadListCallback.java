package app.download;

import com.brarilin.textureforminecraftpe.DownloadList;

public final class DownloadListCallback implements tasks.SuccessListener  {

  /**
   * Reads DownloadList.NO_FLAGS only; the result is ignored.
   */
  public static final DownloadListCallback instance = new DownloadListCallback();

  @Override
  public final void onSuccess( Object result ) {
    int flag = DownloadList.NO_FLAGS;
  }

}
