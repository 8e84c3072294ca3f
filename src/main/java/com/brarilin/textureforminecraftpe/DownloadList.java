/*
 * Lists the download records stored in the default Realm, keeps them in step with the system
 * download manager, and opens a chosen file in another app. onCreate starts the request held by
 * ReviewFlowManager and loads every DownloadItem into downloads. It then starts a PathTask for
 * rows whose fileName still holds a status word, and hands the list to DownloadAdapter.
 * downloadReceiver is registered in onCreate and removed in onDestroy. On each completed download
 * it sends the new name and local path for that id through the adapter. onFileSelected checks
 * storage permission before building a view intent for the file.
 */
package com.brarilin.textureforminecraftpe;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadAdapter;
import app.download.DownloadItem;
import app.download.FilePathUtils;
import app.download.OnFileSelectedListener;
import app.download.WorkHandler;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import review.ReviewException;
import review.ReviewFlowManager;
import review.ReviewLogger;
import review.ReviewRequest;
import review.ReviewService;
import tasks.MainExecutors;
import tasks.PendingTask;
import tasks.QueuedListener;
import tasks.TaskSource;

public class DownloadList extends AppCompatActivity implements OnFileSelectedListener {
    /**
     * Built in onCreate from a ReviewService over the application context; onCreate then reads its
     * service field to start the request.
     */
    public ReviewFlowManager reviewManager;

    public RecyclerView recyclerView;
    public DownloadAdapter downloadAdapter;
    /**
     * Shared with downloadAdapter and filled once in onCreate, before the adapter is created, so
     * the adapter starts with every stored row.
     */
    public List<DownloadItem> downloads = new ArrayList<>();
    public Realm realm;

    /**
     * Called with the selected row's path as a URI string. Without WRITE_EXTERNAL_STORAGE it never
     * opens the file: it either only shows a toast or asks for the permission. Both branches end
     * with the 'Please Allow Permission' toast, so the user must select the file again after
     * granting. With the permission it resolves the path, picks a MIME type and starts an
     * ACTION_VIEW intent.
     */
    @Override
    public void onFileSelected(String path) {
        Log.d("File Path : ", "" + path);
        // Get Permission to access Downloads
        int permissionCheck = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            // Before API 23 permissions are granted at install time, so there is no rationale to
            // ask about and false sends the code to the request branch.
            boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")
                    : false;
            if (showRationale) {
                Toast.makeText(this, "Please Give Permission to Upload File", Toast.LENGTH_SHORT).show();
            } else {
                // Request the storage permission
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                // Rejects null or empty names before any request is made; with the fixed one-entry
                // array here the check passes.
                for (int i = 0; i < permissions.length; i++) {
                    if (TextUtils.isEmpty(permissions[i])) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(permissions) + " must not contain null or empty values");
                    }
                }
                // The activity's own requestPermissions exists only from API 23, so older releases
                // go through ActivityCompat; either way 101 is the request code that identifies
                // this request in the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissions, 101);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 101);
                }
            }
            Toast.makeText(this, "Please Allow Permission to Open File", Toast.LENGTH_SHORT).show();
        } else {

            // Get Path
            try {
                // A failure while resolving, or a null path reaching new File, ends in the catch
                // below and the 'Unable to Open File' toast.
                String uriString = FilePathUtils.getPath(this, Uri.parse(path));
                File file = new File(uriString);
                // Example: a file named notes.pdf gives extension pdf and type application/pdf; an
                // extension MimeTypeMap does not know gives a null type and the wildcard fallback.
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (type == null)
                    type = "*/*"; // fallback type

                // Open File Intent
                Intent fileOpenIntent = new Intent(Intent.ACTION_VIEW);
                // Lets the app that handles the intent read the content URI; without it the viewer
                // could not open a FileProvider URI.
                fileOpenIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared in the manifest and the file
                // must lie under its configured paths, or getUriForFile throws. startActivity
                // likewise throws when no app can view the type; both land in the catch.
                fileOpenIntent.setDataAndType(FileProvider.getUriForFile(this, "com.brarilin.textureforminecraftpe", file), type);
                startActivity(fileOpenIntent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to Open File", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_list);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The Up arrow's clicks arrive as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Prefers the application context for ReviewService and falls back to the activity only
        // when getApplicationContext returns null.
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        ReviewService service = new ReviewService(context);
        reviewManager = new ReviewFlowManager(service);

        // Request the in-app review flow
        ReviewService reviewService = reviewManager.service;
        ReviewLogger logger = ReviewService.logger;
        logger.info("requestInAppReview (%s)", reviewService.packageName);
        PendingTask request;
        // A null connection yields a task already holding a ReviewException, so both branches
        // leave request set and the listener setup below runs the same way.
        if (reviewService.connection == null) {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewException error = new ReviewException(-1, 1);
            request = new PendingTask<>();
            request.setException(error);
        } else {
            TaskSource taskSource = new TaskSource<>();
            // The same TaskSource is passed twice to ReviewRequest and again to post; its task is
            // what the listener is attached to.
            reviewService.connection.post(new ReviewRequest(reviewService, taskSource, taskSource), taskSource);
            request = taskSource.task;
        }
        WorkHandler completeListener = new WorkHandler(this);
        Executor executor = MainExecutors.MAIN;
        // WorkHandler receives the outcome through MainExecutors.MAIN, and runListeners is called
        // straight after the listener is added.
        request.listeners.add(new QueuedListener<>(executor, completeListener));
        request.runListeners();

        // Realm must already be initialised, which MyApplication.onCreate does before any activity
        // starts.
        realm = Realm.getDefaultInstance();
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        recyclerView = findViewById(R.id.data_list);
        Intent intent = getIntent();
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        // Reads every stored DownloadItem; an empty table leaves downloads empty and starts no
        // PathTask.
        RealmResults<DownloadItem> result = new RealmQuery<>(realm, DownloadItem.class).findAll();
        if (result.size() > 0) {
            downloads.addAll(result);
            for (int i = 0; i < downloads.size(); i++) {
                // fileName is compared case-insensitively with three status words, so a row named
                // running also matches.
                if (downloads.get(i).getFileName().equalsIgnoreCase("Pending") || downloads.get(i).getFileName().equalsIgnoreCase("Running") || downloads.get(i).getFileName().equalsIgnoreCase("Downloading")) {
                    PathTask task = new PathTask();
                    // The row id is passed as a decimal string, for example id 42 becomes 42 as
                    // text.
                    String progressData = downloads.get(i).getId() + "";
                    try {
                        // THREAD_POOL_EXECUTOR lets tasks for several rows run in parallel instead
                        // of one after another on AsyncTask's default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, progressData);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // The activity itself is passed as well, the object implementing onFileSelected.
        downloadAdapter = new DownloadAdapter(this, downloads, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(downloadAdapter);

        // Shared content is only logged: text, one image or one PDF for ACTION_SEND, several
        // images for ACTION_SEND_MULTIPLE; other types and actions are ignored.
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();

            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.equalsIgnoreCase("text/plain")) {
                    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (sharedText != null) {
                        Log.d("Text Data : ", "" + sharedText);
                    }
                } else if (type.startsWith("image/")) {
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        Log.d("Image File Path : ", imageUri.getPath() + "");
                    }
                } else if (type.equalsIgnoreCase("application/pdf")) {
                    Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (fileUri != null) {
                        Log.d("Pdf File Path : ", fileUri.getPath() + "");
                    }
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    if (imageUris != null) {
                        for (Uri uri : imageUris) {
                            Log.d("Path ", uri.getPath() + "");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Runs for each ACTION_DOWNLOAD_COMPLETE broadcast. Only when updateFileName reports true for
     * the id does it query the download manager for the file's local URI.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra gives -1, which is passed on like any other id.
            long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadAdapter.updateFileName(getString(R.string.completed), downloadID)) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadID);
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = manager.query(query);
                // An empty cursor leaves the stored path unchanged; the cursor is closed in both
                // cases.
                if (cursor.moveToFirst()) {
                    String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    downloadAdapter.updatePath(uri, downloadID);
                }
                cursor.close();
            }
        }
    };

    /**
     * Started from onCreate with one row id string as its only argument.
     */
    public class PathTask extends AsyncTask<String, Void, Object> {
        @Override
        public Object doInBackground(String... values) {
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up ends this activity rather than navigating to a parent screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
