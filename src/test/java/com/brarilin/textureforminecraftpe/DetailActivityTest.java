/*
 * Robolectric tests that open DetailActivity with every extra of one pack, then check the shown
 * text, the Up arrow, a download click with and without storage permission, and that WorkHandler
 * refuses to save a null item. The stored helper reads all DownloadItem rows from the default
 * Realm.
 */
package com.brarilin.textureforminecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.download.DownloadItem;
import app.download.WorkHandler;

import com.squareup.picasso.PicassoProvider;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private static final String FILE = "https://content.example/files/packs/soft-shadows.zip";
    private DetailActivity activity;

    @Before
    public void setUp() {
        // Picasso.get() takes its context from PicassoProvider, so the provider must exist before
        // the activity loads images.
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("imageUrl", "https://content.example/files/images/soft-shadows.png")
                .putExtra("title", "Soft Shadows").putExtra("description", "Shader with gentle shadows")
                .putExtra("screenone", "https://content.example/files/images/soft-shadows-1.png")
                .putExtra("screensec", "https://content.example/files/images/soft-shadows-2.png")
                .putExtra("version", "2.1").putExtra("size", "5 MB").putExtra("categorie", "Shaders")
                .putExtra("file", FILE);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, so interstitialAd is loaded by the time a test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shadow of the activity's DownloadManager records every enqueued request.
     */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static List<DownloadItem> stored() {
        return new RealmQuery<>(Realm.getDefaultInstance(), DownloadItem.class).findAll();
    }

    @Test
    public void showsThePackAndUpCloses() {
        assertEquals("Soft Shadows", activity.getSupportActionBar().getTitle());
        assertEquals("Shader with gentle shadows", ((TextView) activity.findViewById(R.id.pack_description)).getText().toString());
        assertEquals("5 MB", ((TextView) activity.findViewById(R.id.pack_size)).getText().toString());
        assertEquals("Shaders", ((TextView) activity.findViewById(R.id.pack_category)).getText().toString());
        assertEquals(FILE, activity.downloadLink.getText().toString());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadShowsTheAdQueuesTheFileStoresItsRowAndOpensTheDownloads() {
        // Without this grant the click asks for the permission instead, as the permission test
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Captured before the click so the test checks the very instance that the click shows.
        ads.FullScreenAd ad = activity.interstitialAd;
        activity.findViewById(R.id.download).performClick();
        // Clicking download is expected to both show the loaded interstitial and queue exactly one
        // request for the pack's file.
        assertTrue(ad.shown);
        assertEquals(1, downloads().getRequestCount());
        assertEquals(Uri.parse(FILE), shadowOf(downloads().getRequest(0)).getUri());
        DownloadItem item = stored().get(0);
        assertEquals("Soft Shadows", item.getTitle());
        assertEquals("Pending", item.getFileName());
        assertEquals("0", item.getAuthor());
        // Size 0 and a null path show the row was saved before the download completed.
        assertEquals(0, item.getSize());
        assertNull(item.getPath());
        assertEquals(DownloadList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionDownloadAsksForItAndQueuesNothing() {
        activity.findViewById(R.id.download).performClick();
        // The click only requests the permission, with request code 1000, and neither queues a
        // download nor saves a row.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, downloads().getRequestCount());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void savingNoItemIsRefusedAndStoresNothing() {
        try {
            // A null item makes the transaction throw IllegalArgumentException; Realm cancels a
            // transaction that throws, so no row is left and the instance is no longer in a
            // transaction.
            Realm.getDefaultInstance().executeTransaction(new WorkHandler((DownloadItem) null));
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(stored().isEmpty());
            assertTrue(!Realm.getDefaultInstance().isInTransaction());
        }
    }
}
