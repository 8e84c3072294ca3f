/*
 * Fills the detail screen from the intent extras, hands the download button to
 * DownloadButtonListener and starts loading an interstitial into interstitialAd, which the
 * button's click shows. startDownload queues the link with the system DownloadManager, stores a
 * DownloadItem row through Realm and then opens DownloadList, which lists that row.
 */
package com.brarilin.textureforminecraftpe;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.download.DetailCallback;
import app.download.DownloadButtonListener;
import app.download.DownloadItem;
import app.download.WorkHandler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdsInitializer;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

/**
 * Shows the pack that TextureAdapter passes in the extras, and downloads its file with the system
 * download service. Also loads an interstitial that the download button shows.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * Null until the load callback delivers an ad and reset to null when loading fails, so readers
     * must check it before use.
     */
    public ads.FullScreenAd interstitialAd;
    public TextView downloadLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        // The title extra is reused for the title view and, in startDownload, as the download
        // title and the row title.
        getSupportActionBar().setTitle(intent.getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The image extras hold URLs; Picasso fetches them in the background and sets each
        // ImageView when done.
        Picasso.get().load(intent.getStringExtra("imageUrl")).into((ImageView) findViewById(R.id.pack_image));
        Picasso.get().load(intent.getStringExtra("screenone")).into((ImageView) findViewById(R.id.pack_screen_one));
        Picasso.get().load(intent.getStringExtra("screensec")).into((ImageView) findViewById(R.id.pack_screen_sec));
        ((TextView) findViewById(R.id.pack_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.pack_description)).setText(intent.getStringExtra("description"));
        ((TextView) findViewById(R.id.pack_version)).setText(intent.getStringExtra("version"));
        ((TextView) findViewById(R.id.pack_size)).setText(intent.getStringExtra("size"));
        ((TextView) findViewById(R.id.pack_category)).setText(intent.getStringExtra("categorie"));
        downloadLink = findViewById(R.id.download_link);
        // The file link is shown here as text; the download test expects this same link to be the
        // one queued.
        downloadLink.setText(intent.getStringExtra("file"));
        findViewById(R.id.download).setOnClickListener(new DownloadButtonListener(this));
        AdsInitializer.getInstance().initialize(this, null, DetailCallback.instance);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        ads.FullScreenAd.load(this, getString(R.string.interstitial_ads_id), adRequest, new ads.AdLoadHandler() {
            @Override
            public void onAdLoaded(Object ad) {
                interstitialAd = (ads.FullScreenAd) ad;
            }

            @Override
            public void onAdFailedToLoad(aderror.AdLoadError error) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Queues the file into the public Downloads folder, saves its row as Pending with no progress
     * and opens the downloads screen. The row's id field holds the download id that the
     * completion is matched by.
     */
    public void startDownload(String link) {
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(getIntent().getStringExtra("title"));
        // The notification stays visible while downloading and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved under the link's last path segment, so a link whose last segment is
        // soft-shadows.zip lands as Downloads/soft-shadows.zip.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadItem item = new DownloadItem();
        // enqueue returns the download's id; storing it as the row id lets the completion
        // broadcast, which carries the same id, find this row.
        item.id = manager.enqueue(request);
        item.title = getIntent().getStringExtra("title");
        item.fileName = "Pending";
        item.author = "0";
        // The size extra goes into version, which the downloads list shows as, for example,
        // Downloaded : 5 MB.
        item.version = getIntent().getStringExtra("size");
        // The row is committed before the list opens, so the list finds it as Pending when it
        // first shows.
        Realm.getDefaultInstance().executeTransaction(new WorkHandler(item));
        startActivity(new Intent(this, DownloadList.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
