/*
 * Test helpers shared by the screen tests: serve starts a local HTTP server that answers from
 * files under stubs/feeds and publishes its address in the feeds.base property; await and
 * rowTitles drive the main looper so background results reach the UI.
 */
package com.brarilin.textureforminecraftpe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Serves stubs/feeds on a local port as the feeds' base address, and waits on the main looper. */
final class Feeds {

    static HttpServer serve() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is appended to stubs/feeds, relative to the working directory; a
            // missing file answers 404 with a short body.
            File file = new File("stubs/feeds" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set after start so the bound port is known; each call overwrites the previous address.
        System.setProperty("feeds.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until done holds, for at most about five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper, so callbacks posted by background loads run, then
        // sleeps 10 ms; the final assertion fails the test if done never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The titles that the list's rows show. */
    static List<String> rowTitles(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleView)).getText().toString());
        }
        return titles;
    }
}
