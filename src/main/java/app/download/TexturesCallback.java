package app.download;

import com.brarilin.textureforminecraftpe.TexturesActivity;

public final class TexturesCallback implements adinit.InitListener {

  /**
   * Reads TexturesActivity.NO_FLAGS only; the init status is ignored.
   */
  public static final TexturesCallback instance = new TexturesCallback();

  @Override
  public final void onCallback(adinit.InitStatus status){
    int flag = TexturesActivity.NO_FLAGS;
  }

}
