/*
 * Bundles several unrelated callbacks into one object: a Realm transaction that saves a download,
 * an HTTP upload of a gzip JSON log batch, SQLite event-table steps, startup scheduling and an
 * in-app review flow. Each constructor stores one payload and a type code. Each interface method
 * casts payload to the type its branch needs, so a handler works only through the method that
 * matches its constructor. DownloadItem pairs with execute, DownloadList with onComplete,
 * CctBackend, String or Map with apply, and EventCleaner or WorkStartup with cleanup. Any
 * throwable inside apply is rethrown as the same object, not wrapped.
 */
package app.download;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.widget.Toast;

import com.brarilin.textureforminecraftpe.DownloadList;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.internal.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import delivery.DeliveryContext;
import encoders.EncodingFailure;
import encoders.PayloadEncoder;
import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonPayloadEncoder;
import jsonencoding.JsonWriterContext;
import logging.TransportLog;
import logrequest.LogBatchRequest;
import logrequest.LogBatchResponse;
import logrequest.ResponseParser;
import retry.RetryHelper;
import review.ReviewFlowManager;
import review.ReviewResultReceiver;
import storage.EventCleaner;
import storage.EventDatabase;
import sync.SyncGuard;
import tasks.CompleteListener;
import tasks.MainExecutors;
import tasks.PendingTask;
import tasks.TaskSource;
import transport.CctBackend;

import scheduling.WorkStartup;

public final class WorkHandler implements Realm.Transaction ,
                                            RetryHelper.RetryFunction ,
                                            CompleteListener ,
                                            SyncGuard.GuardedWork ,
                                            EventDatabase.DbFunction {
  /**
   * Set once by the chosen constructor; its real type follows the type code.
   */
  public final Object payload;

  @Override
  public Object apply(Object input) {
    try {
      // Types 3 and 8 have their own branches. Every other type, including the Map constructor's
      // 9, falls to the default branch, which expects a Map payload and a Cursor input.
      switch (this.type) {
        case 3: {
          CctBackend backend = (CctBackend) this.payload;
          CctBackend.SendRequest request = (CctBackend.SendRequest) input;
          TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url);
          // openConnection does not connect yet. The connection opens in getOutputStream inside
          // the try below, which is why connect failures are caught there.
          HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
          connection.setConnectTimeout(30000);
          connection.setReadTimeout(backend.readTimeout);
          connection.setDoOutput(true);
          // Redirects are not followed automatically, so 301, 302 and 307 come back below as a
          // result holding the Location URL.
          connection.setInstanceFollowRedirects(false);
          connection.setRequestMethod("POST");
          connection.setRequestProperty(
              "User-Agent", String.format("datatransport/%s android/", "3.0.0"));
          connection.setRequestProperty("Content-Encoding", "gzip");
          connection.setRequestProperty("Content-Type", "application/json");
          connection.setRequestProperty("Accept-Encoding", "gzip");
          String apiKey = request.apiKey;
          if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
          }
          // Resources close in reverse order, so the gzip stream writes its trailer before the
          // connection stream closes. Both happen before getResponseCode reads the reply.
          try (OutputStream outputStream = connection.getOutputStream();
               OutputStream stream = new GZIPOutputStream(outputStream)) {
            PayloadEncoder encoder = backend.dataEncoder;
            LogBatchRequest body = request.requestBody;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig config = ((JsonPayloadEncoder) encoder).config;
            // The encoder is cast to JsonPayloadEncoder to reach its config, and the body is
            // written as JSON through the gzip stream and flushed.
            JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders,
                config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
            context.add(body, false);
            context.finish();
            context.writer.flush();
          } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctBackend.SendResult(500, null, 0L);
          } catch (EncodingFailure | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctBackend.SendResult(400, null, 0L);
          }
          int responseCode = connection.getResponseCode();
          TransportLog.info("CctTransportBackend", "Status Code: " + responseCode);
          TransportLog.info("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
          TransportLog.info(
              "CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
          // Only a 200 reads a body. For example, a 503 returns (503, null, 0), while a 200
          // returns its code with the nextRequestDelayMillis parsed from the response.
          if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
              return new CctBackend.SendResult(responseCode, null, 0L);
            }
            // The body is unzipped only when Content-Encoding is exactly gzip; any other value is
            // read as is.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
              long delay = ((LogBatchResponse) ResponseParser.parse(
                  new BufferedReader(new InputStreamReader(stream)))).nextRequestDelayMillis;
              return new CctBackend.SendResult(responseCode, null, delay);
            }
          }
          String location = connection.getHeaderField("Location");
          return new CctBackend.SendResult(responseCode, new URL(location), 0L);
        }
        case 8: {
          // Runs the given SQL, then deletes every event whose num_attempts is 16 or more. Each
          // statement is compiled, executed and closed in turn on the database passed in.
          String sql = (String) this.payload;
          SQLiteDatabase db = (SQLiteDatabase) input;

          SQLiteStatement stmt = db.compileStatement( sql );
          stmt.execute();
          stmt.close();

          String sql2 = "DELETE FROM events " + "WHERE num_attempts >= " + 16;
          stmt = db.compileStatement( sql2 );
          stmt.execute();
          stmt.close();
          return null;
        }
        default: {
          // Groups the cursor's rows by the long id in column 0, building a MetadataEntry from
          // columns 1 and 2. A set is created the first time an id appears, and the map passed to
          // the constructor is filled in place.
          Map<Long, Set<EventDatabase.MetadataEntry>> map = (Map) this.payload;
          Cursor cursor = (Cursor) input;

          while (cursor.moveToNext()) {
            long id = cursor.getLong( 0);

            Set<EventDatabase.MetadataEntry> entries = map.get( id );
            if (entries == null) {
              entries = new HashSet<>();
              map.put( id, entries );
            }

            String name = cursor.getString( 1);
            String value = cursor.getString( 2 );

            EventDatabase.MetadataEntry entry = new EventDatabase.MetadataEntry( name, value, null);

            entries.add( entry );
          }
          return null;
        }
      }
    } catch (Throwable thrown) {
      // T is inferred as RuntimeException here and the cast to T is unchecked, so the original
      // throwable leaves unchanged, checked or not; the throw keyword only satisfies the compiler.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Saves the DownloadItem payload into the Realm passed in, inserting or updating it with no
   * import flags and a new object cache. A null payload throws IllegalArgumentException before any
   * copy.
   */
  @Override
  public void execute( Realm realm ) {
    DownloadItem item = (DownloadItem) this.payload;
    ImportFlag[] flags = new ImportFlag[0];
    if (item == null) {
      throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
    }
    realm.copyOrUpdate(
        item, false, new HashMap<>(), Util.toSet(flags));
  }


  /**
   * On success, uses a resolved task when info.isNoOp() is true, otherwise launches the Play Core
   * dialog activity and takes its task. On failure, shows a toast.
   */
  @Override
  public void onComplete(PendingTask task) {
    DownloadList activity = (DownloadList) this.payload;
    if ( task.isSuccessful() ) {
      ReviewInfo info = (ReviewInfo) task.getResult();
      ReviewFlowManager manager = activity.reviewManager;
      PendingTask flowTask;
      if (info.isNoOp()) {
        flowTask = new PendingTask<>();
        flowTask.setResult(null);
      } else {
        // The dialog activity gets the confirmation intent, the current system UI flags and a
        // result receiver tied to source on the manager's handler; flowTask is then source's task.
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", info.getConfirmationIntent());
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskSource source = new TaskSource<>();
        intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, source));
        activity.startActivity(intent);
        flowTask = source.task;
      }
      // On either path flowTask gets only a no-op success listener on the main executor, so the
      // review outcome is not used.
      DownloadListCallback callback = DownloadListCallback.instance;
      flowTask.addSuccessListener(MainExecutors.MAIN, callback);
      return;
    }
    // The text is empty.
    Toast.makeText( activity, "", Toast.LENGTH_SHORT).show();
  }

  /**
   * Fixed by the constructor: 1 DownloadItem, 2 DownloadList, 3 CctBackend, 4 EventCleaner, 5
   * WorkStartup, 8 String SQL, 9 Map. Only 3, 4 and 8 are switched on by value; the rest reach
   * default branches or methods that do not read it.
   */
  public final int type;

  public WorkHandler( DownloadItem payload ) {
    type = 1;
    this.payload = payload;
  }

  public WorkHandler( String payload ) {
    this.type = 8;
    this.payload = payload;
  }

  public WorkHandler( EventCleaner payload ) {
    this.type = 4;
    this.payload = payload;
  }

  public WorkHandler( Map payload ) {
    this.type = 9;
    this.payload = payload;
  }

  public WorkHandler( WorkStartup payload ) {
    this.type = 5;
    this.payload = payload;
  }

  public WorkHandler( DownloadList payload ) {
    this.type = 2;
    this.payload = payload;
  }

  public WorkHandler( CctBackend payload ) {
    this.type = 3;
    this.payload = payload;
  }

  /**
   * Type 4 returns whatever the EventCleaner's clean() returns. Any other type treats payload as a
   * WorkStartup, schedules each of the store's active contexts with the value 1 and returns null.
   */
  @Override
  public Object cleanup() {
    switch (this.type) {
      case 4:
        return ( (EventCleaner) this.payload ).clean();
      default: {
        WorkStartup startup = (WorkStartup) this.payload;
        for (DeliveryContext context : startup.store.activeContexts()) {
          startup.scheduler.schedule(context, 1);
        }
        return null;
      }
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
