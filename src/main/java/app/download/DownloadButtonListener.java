package app.download;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.brarilin.textureforminecraftpe.DetailActivity;

/**
 * Handles the download button: shows any loaded interstitial, then starts the download only once
 * storage write access is granted.
 */
public final class DownloadButtonListener implements View.OnClickListener {
  public final DetailActivity activity;

  @Override
  public final void onClick(View view) {
    DetailActivity detailActivity = this.activity;
    ads.FullScreenAd ad = detailActivity.interstitialAd;
    if (ad != null) {
      ad.show(detailActivity);
    }
    // From API 23 write access is a runtime grant. When it is denied (-1), the click only requests
    // it with code 1000 and returns without downloading.
    if (Build.VERSION.SDK_INT >= 23) {
      int permissionState = detailActivity.checkSelfPermission(
          Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (permissionState == -1) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        detailActivity.requestPermissions(permissions, 1000);
        return;
      }
    }
    String link = detailActivity.downloadLink.getText().toString();
    detailActivity.startDownload(link);
  }

  public DownloadButtonListener(DetailActivity activity) {
    this.activity = activity;
  }

}
