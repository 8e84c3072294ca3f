package app.download;

import android.Manifest;
import android.content.pm.PackageManager;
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
    ads.FullScreenAd ad = activity.interstitialAd;
    if (ad != null) {
      ad.show(activity);
    }
    // From API 23 write access is a runtime grant. When it is denied, the click only requests
    // it with code 1000 and returns without downloading.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int permissionState = activity.checkSelfPermission(
          Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (permissionState == PackageManager.PERMISSION_DENIED) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.requestPermissions(permissions, 1000);
        return;
      }
    }
    String link = activity.downloadLink.getText().toString();
    activity.startDownload(link);
  }

  public DownloadButtonListener(DetailActivity activity) {
    this.activity = activity;
  }

}
