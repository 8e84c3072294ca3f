package app.download;

import com.brarilin.textureforminecraftpe.DownloadList;

public final class DownloadListCallback implements tasks.SuccessListener  {

  /**
   * Reads DownloadList.initFlag only; the result is ignored.
   */
  public static final DownloadListCallback instance = new DownloadListCallback();

  @Override
  public final void onSuccess( Object result ) {
    int flag = DownloadList.initFlag;
  }

}
