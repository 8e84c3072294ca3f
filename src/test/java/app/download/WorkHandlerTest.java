/*
 * Exercises WorkHandler in four roles, chosen by its constructor argument: sending a log batch
 * through CctBackend to a local HTTP server, running SQL then purging events, grouping metadata
 * rows by id, and cleanup through EventCleaner or WorkStartup. The server records what it received
 * in the shared received map, and the request path picks the reply status.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import delivery.DeliveryContext;
import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonPayloadEncoder;
import logrequest.LogBatchRequest;
import scheduling.WorkStartup;
import storage.EventCleaner;
import storage.EventDatabase.MetadataEntry;
import transport.CctBackend;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkHandlerTest {
    /**
     * Filled by the server handler with the decoded body, Content-Type and API key header of the
     * latest request; each request overwrites the same keys.
     */
    private final Map<String, String> received = new HashMap<>();
    private HttpServer server;
    private String url;
    /**
     * The encoder config writes a LogBatchRequest as an object whose only key, logRequest, holds
     * its list, so one event becomes {"logRequest":[{"source":"app"}]}.
     */
    private final WorkHandler send = new WorkHandler(new CctBackend(1000, new JsonPayloadEncoder(new JsonEncoderConfig(
            Collections.singletonMap(LogBatchRequest.class, (value, context) ->
                    context.add("logRequest", ((LogBatchRequest) value).logRequests)),
            Collections.emptyMap(), null, true))));

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; url is built from the bound port after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bodies are read as gzip, so this handler only works if the sender compresses them.
            GZIPInputStream in = new GZIPInputStream(exchange.getRequestBody());
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            received.put("body", body.toString("UTF-8"));
            received.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            received.put("key", exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            String path = exchange.getRequestURI().getPath();
            // Location is sent on every reply, so the tests can check it becomes redirectUrl only
            // for a redirect status.
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/moved");
            byte[] reply = "{\"nextRequestDelayMillis\": 1500}".getBytes();
            // The path picks the status: /ok answers 200 and any other path is parsed as the code,
            // so /302 answers 302 and /404 answers 404.
            exchange.sendResponseHeaders(path.equals("/ok") ? 200 : Integer.parseInt(path.substring(1)), reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Wraps one event in a batch and sends it with API key key-1; apply's result is cast to
     * SendResult.
     */
    private CctBackend.SendResult post(String path, Object event) throws Exception {
        LogBatchRequest body = new LogBatchRequest(Arrays.asList(event));
        return (CctBackend.SendResult) send.apply(new CctBackend.SendRequest(new URL(url + path), body, "key-1"));
    }

    @Test
    public void sendPostsTheBatchAsGzipJsonAndReadsTheDelay() throws Exception {
        CctBackend.SendResult result = post("ok", Collections.singletonMap("source", "app"));
        assertEquals(200, result.code);
        assertEquals(1500, result.nextRequestMillis);
        assertEquals("{\"logRequest\":[{\"source\":\"app\"}]}", received.get("body"));
        assertEquals("application/json", received.get("type"));
        assertEquals("key-1", received.get("key"));
    }

    @Test
    public void sendMapsRedirectsOtherCodesUnreachableHostsAndUnencodableBodies() throws Exception {
        CctBackend.SendResult moved = post("302", "event");
        assertEquals(302, moved.code);
        assertEquals(new URL("http://127.0.0.1/moved"), moved.redirectUrl);
        assertEquals(404, post("404", "event").code);
        assertNull(post("404", "event").redirectUrl);
        // Path ok would answer 200, so the 400 comes from failing to encode a plain Object before
        // anything reaches the server.
        assertEquals(400, post("ok", new Object()).code);
        // With the server stopped the host is unreachable, which is expected to come back as code
        // 500.
        server.stop(0);
        assertEquals(500, post("ok", "event").code);
    }

    @Test
    public void databaseWorkRunsItsSqlThenPurgesEventsOfSixteenOrMoreAttempts() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (num_attempts INTEGER)");
        db.execSQL("INSERT INTO events VALUES (3), (15)");
        // On an in-memory database, rows 3 and 15 become 4 and 16, and the one that reached 16 is
        // purged, leaving only 4.
        new WorkHandler("UPDATE events SET num_attempts = num_attempts + 1").apply(db);
        Cursor left = db.rawQuery("SELECT num_attempts FROM events", null);
        left.moveToFirst();
        assertEquals(1, left.getCount());
        assertEquals(4, left.getInt(0));
    }

    @Test
    public void metadataRowsAreGroupedByIdOneSetEach() {
        MatrixCursor rows = new MatrixCursor(new String[] {"id", "name", "value"});
        rows.addRow(new Object[] {1, "a", "x"});
        rows.addRow(new Object[] {2, "b", "y"});
        // Id 1 has three rows, one a duplicate of a=x; the sets drop it, giving id 1 {a=x, c=z}
        // and id 2 {b=y}.
        rows.addRow(new Object[] {1, "c", "z"});
        rows.addRow(new Object[] {1, "a", "x"});
        Map<Long, Set<MetadataEntry>> map = new HashMap<>();
        new WorkHandler(map).apply(rows);
        assertEquals(new HashSet<>(Arrays.asList(new MetadataEntry("a", "x", null), new MetadataEntry("c", "z", null))), map.get(1L));
        assertEquals(Collections.singleton(new MetadataEntry("b", "y", null)), map.get(2L));
    }

    @Test
    public void cleanupRunsTheCleanerOrReschedulesEveryActiveContext() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (timestamp_ms INTEGER)");
        db.execSQL("INSERT INTO events VALUES (0), (" + System.currentTimeMillis() + ")");
        // One row is stamped 0 and one with the current time; cleanup is expected to report 1.
        assertEquals(1, new WorkHandler(new EventCleaner(db, 60000)).cleanup());

        WorkStartup.ContextStore store = new WorkStartup.ContextStore();
        DeliveryContext first = new DeliveryContext("first");
        DeliveryContext second = new DeliveryContext("second");
        store.add(first);
        store.add(second);
        WorkStartup startup = new WorkStartup(store, new WorkStartup.Scheduler());
        new WorkHandler(startup).cleanup();
        // Every stored context is scheduled, in the order it was added, and first is scheduled
        // with the value 1.
        assertEquals(Arrays.asList(first, second), Arrays.asList(startup.scheduler.scheduled.keySet().toArray()));
        assertEquals(Integer.valueOf(1), startup.scheduler.scheduled.get(first));
    }
}
