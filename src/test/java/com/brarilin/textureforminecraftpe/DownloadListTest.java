/*
 * Robolectric tests of DownloadList built on a real download: queueAndOpen queues a pack through
 * DetailActivity.startDownload, which saves its Realm row, then opens the list. They cover the
 * shown row, the completion broadcast matched by download id, opening a file by path,
 * FilePathUtils resolving file, content and document URIs, logging of shared content, and the
 * review prompt driven through WorkHandler.onComplete.
 */
package com.brarilin.textureforminecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadItem;
import app.download.FilePathUtils;
import app.download.WorkHandler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    private static final String FILE = "https://content.example/files/packs/soft-shadows.zip";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
    }

    /** Queues the pack's file from its screen, as a user would, then opens the downloads screen. */
    private DownloadList queueAndOpen(Intent intent) {
        // Granted up front so opening a completed file passes the permission check; one test later
        // revokes it.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent pack = new Intent(app, DetailActivity.class).putExtra("title", "Soft Shadows").putExtra("size", "5 MB");
        // A detail screen with only title and size extras is enough for startDownload, which reads
        // just those and the link.
        Robolectric.buildActivity(DetailActivity.class, pack).setup().get().startDownload(FILE);
        DownloadList list = Robolectric.buildActivity(DownloadList.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // startDownload itself started DownloadList; the list returned is the one built above with
        // the test's own intent.
        assertEquals(DownloadList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return list;
    }

    private static String text(RecyclerView list, int id) {
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows, so row
        // 0's views hold text.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStoredDownloadsAndUpCloses() {
        DownloadList list = queueAndOpen(null);
        assertEquals("Soft Shadows", text(list.recyclerView, R.id.file_title));
        assertEquals("Pending", text(list.recyclerView, R.id.file_status));
        // The row shows the size extra that startDownload stored in version.
        assertEquals("Downloaded : 5 MB", text(list.recyclerView, R.id.file_size));
        assertTrue(shadowOf(list).clickMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void completionOfAKnownIdCompletesItsRowWhichThenOpensTheFile() {
        // Another download queued first, so the pack's download id differs from its row's other numbers.
        ((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(FILE)));
        DownloadList list = queueAndOpen(null);
        // An id other than the row's is ignored: the row stays Pending with no path.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        DownloadItem item = list.downloads.get(0);
        assertEquals("Pending", item.getFileName());
        assertNull(item.getPath());

        // The row's id is the one enqueue returned, so this broadcast matches it; the row is
        // marked completed and given a file: path ending in the link's last segment.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, item.getId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.completed), text(list.recyclerView, R.id.file_status));
        assertTrue(item.getPath().startsWith("file:") && item.getPath().endsWith("soft-shadows.zip"));

        // Clicking the completed row opens its file: a view intent typed from the .zip extension,
        // with a content URI and only the read grant flag.
        list.recyclerView.getChildAt(0).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/zip", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
    }

    @Test
    public void openingAFileTakesPermissionAKnownTypeAndAPath() {
        DownloadList list = queueAndOpen(null);
        list.onFileSelected(null);
        assertEquals("Unable to Open File", ShadowToast.getTextOfLatestToast());

        list.onFileSelected("file:///sdcard/Download/pack.unknownext");
        assertEquals("*/*", shadowOf(list).getNextStartedActivity().getType());

        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        list.onFileSelected("file:///sdcard/Download/pack.zip");
        assertEquals("Please Allow Permission to Open File", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(list).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(list).getNextStartedActivity().getAction());
    }

    /**
     * Answers any query with one row holding a path when the URI ends in /1 and with no rows
     * otherwise; the single value means the caller must project one column, or MatrixCursor
     * rejects the row.
     */
    public static class DataProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/1")) {
                cursor.addRow(new Object[] {"/sdcard/Download/pack.zip"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void filePathsComeFromFileContentAndExternalStorageDocumentUris() {
        // file URIs give their path directly; content URIs are resolved through a query, so /1
        // gives the provider's path and /2, with no rows, gives null.
        assertEquals("/sdcard/Download/pack.zip", FilePathUtils.getPath(app, Uri.parse("file:///sdcard/Download/pack.zip")));
        Robolectric.buildContentProvider(DataProvider.class).create("packs");
        assertEquals("/sdcard/Download/pack.zip", FilePathUtils.getPath(app, Uri.parse("content://packs/files/1")));
        assertNull(FilePathUtils.getPath(app, Uri.parse("content://packs/files/2")));

        String authority = "com.android.externalstorage.documents";
        // Registering a documents provider under the external storage authority lets the document
        // URI be recognised; the id primary:Download/pack.zip then resolves to the external
        // storage directory plus /Download/pack.zip.
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = authority;
        documents.providerInfo.packageName = authority;
        documents.providerInfo.name = "ExternalStorageProvider";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        assertEquals(Environment.getExternalStorageDirectory() + "/Download/pack.zip",
                FilePathUtils.getPath(app, DocumentsContract.buildDocumentUri(authority, "primary:Download/pack.zip")));
    }

    @Test
    public void sharedTextImagesAndPdfsAreLoggedAndOtherTypesIgnored() {
        Uri image = Uri.parse("content://media/images/1");
        // Five share intents open the list: text is logged as is; an image, a pdf and a
        // multi-image share are logged as the URI path, so an image URI ending in /images/1 logs
        // /images/1; audio is not logged at all.
        Robolectric.buildActivity(DownloadList.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "hello")).setup();
        Robolectric.buildActivity(DownloadList.class, new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, image)).setup();
        Robolectric.buildActivity(DownloadList.class, new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://docs/files/2"))).setup();
        Robolectric.buildActivity(DownloadList.class, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(image)))).setup();
        Robolectric.buildActivity(DownloadList.class, new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/audio/3"))).setup();
        assertEquals("hello", ShadowLog.getLogsForTag("Text Data : ").get(0).msg);
        assertEquals("/images/1", ShadowLog.getLogsForTag("Image File Path : ").get(0).msg);
        assertEquals("/files/2", ShadowLog.getLogsForTag("Pdf File Path : ").get(0).msg);
        assertEquals("/images/1", ShadowLog.getLogsForTag("Path ").get(0).msg);
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("/audio/3")));
    }

    @Test
    public void aFailedReviewRequestShowsTheToast() {
        queueAndOpen(null);
        // Opening the list is expected to show exactly one toast, with empty text, from the failed
        // review request.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSuccessfulReviewRequestLaunchesTheDialogUnlessItIsANoOp() {
        DownloadList list = queueAndOpen(null);
        PendingTask<ReviewInfo> task = new PendingTask<>();
        // A ReviewInfo built with true is treated as a no-op and starts nothing; with false the
        // review dialog activity starts with result_receiver and window_flags extras.
        task.setResult(new ReviewInfo(null, true));
        new WorkHandler(list).onComplete(task);
        assertNull(shadowOf(list).getNextStartedActivity());

        task = new PendingTask<>();
        task.setResult(new ReviewInfo(null, false));
        new WorkHandler(list).onComplete(task);
        Intent dialog = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), dialog.getComponent().getClassName());
        assertNotNull(dialog.getParcelableExtra("result_receiver"));
        assertTrue(dialog.hasExtra("window_flags"));
    }
}
