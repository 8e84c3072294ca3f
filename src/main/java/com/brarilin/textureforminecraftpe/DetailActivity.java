package com.brarilin.textureforminecraftpe;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one pack and downloads its file.
 */
public class DetailActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    public ads.FullScreenAd interstitialAd;
    public TextView downloadLink;

    public void startDownload(String link) {
    }
}
