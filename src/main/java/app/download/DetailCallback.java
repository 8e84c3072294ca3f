package app.download;

import com.brarilin.textureforminecraftpe.DetailActivity;

public final class DetailCallback implements adinit.InitListener {

  /**
   * Reads DetailActivity.NO_FLAGS and nothing else; the status is ignored.
   */
  public static final DetailCallback instance = new DetailCallback();

  @Override
  public final void onCallback(adinit.InitStatus status){
    int flag = DetailActivity.NO_FLAGS;
  }

}
