package com.brarilin.textureforminecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TexturesActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        server = Feeds.serve();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void launchOpensThePacksScreenAndFinishesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(TexturesActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allPacksFeedFillsTheListInFeedOrder() throws Exception {
        TexturesActivity activity = Robolectric.buildActivity(TexturesActivity.class).setup().get();
        Feeds.await(() -> activity.adapter != null);
        assertEquals(activity.getString(R.string.shaders_textures), activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Stone Age Pack", "Soft Shadows", "Classic Blocks"),
                Feeds.rowTitles(activity.recyclerView));
    }
}
