/*
 * Robolectric tests of the launch path and TexturesActivity against feeds served by Feeds.serve:
 * each test gets a fresh server, and start waits until the first feed has built the adapter. They
 * cover feed order, the feed buttons and titles, a failed feed, pull to refresh, search and the
 * pack click with its interstitial, the double back press, and the banner following the activity
 * lifecycle.
 */
package com.brarilin.textureforminecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TexturesActivityTest {
    /**
     * Titles of the all-packs feed in the order the feed lists them.
     */
    private static final List<String> ALL_PACKS = Arrays.asList("Stone Age Pack", "Soft Shadows", "Classic Blocks");
    private HttpServer server;
    private ActivityController<TexturesActivity> controller;
    private TexturesActivity activity;

    @Before
    public void setUp() throws Exception {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        // A new server per test also resets feeds.base, which a test may have changed.
        server = Feeds.serve();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(TexturesActivity.class).setup();
        activity = controller.get();
        Feeds.await(() -> activity.adapter != null);
    }

    private void awaitRows(List<String> titles) throws Exception {
        // rowTitles idles the looper on each poll, so this waits until the list shows exactly
        // these titles in this order.
        Feeds.await(() -> Feeds.rowTitles(activity.recyclerView).equals(titles));
    }

    /**
     * Depth-first search of a view tree for the first view of the type, the root included; null
     * when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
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
        start();
        assertEquals(activity.getString(R.string.shaders_textures), activity.getSupportActionBar().getTitle());
        assertEquals(ALL_PACKS, Feeds.rowTitles(activity.recyclerView));
    }

    @Test
    public void feedButtonsSwitchTheListAndTheTitle() throws Exception {
        start();
        // Button ids paired with their expected title strings; feeds holds the rows each button
        // should show at the same index, ending back on all packs.
        int[][] buttons = {{R.id.shaders, R.string.shaders}, {R.id.textures, R.string.textures},
                {R.id.old_textures, R.string.old_textures}, {R.id.all_packs, R.string.shaders_textures}};
        List<List<String>> feeds = Arrays.asList(Arrays.asList("Soft Shadows", "Sunset Glow"),
                Arrays.asList("Stone Age Pack", "Pastel Blocks"), Arrays.asList("Classic Blocks", "Retro Wool"), ALL_PACKS);
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i][0]).performClick();
            awaitRows(feeds.get(i));
            assertEquals(activity.getString(buttons[i][1]), activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void aFailedFeedIsLoggedAndLeavesTheAppRunning() throws Exception {
        start();
        // Appending missing/ to the base makes every feed request answer 404, which Volley reports
        // as ClientError; stderr is captured to see that report and restored in finally even if
        // the wait fails.
        System.setProperty("feeds.base", System.getProperty("feeds.base") + "missing/");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            activity.findViewById(R.id.old_textures).performClick();
            Feeds.await(() -> log.toString().contains("com.android.volley.ClientError"));
        } finally {
            System.setErr(err);
        }
        // The failed load leaves the pack list empty without finishing the screen.
        assertTrue(activity.textures.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsThePacksAndStopsTheSpinner() throws Exception {
        start();
        activity.findViewById(R.id.shaders).performClick();
        awaitRows(Arrays.asList("Soft Shadows", "Sunset Glow"));
        activity.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.swipeRefreshLayout, "mListener")).onRefresh();
        awaitRows(ALL_PACKS);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void searchFiltersByTitleAndOpensTheShownPackWithAnInterstitial() throws Exception {
        start();
        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);
        // Matching ignores case: CLASSIC finds Classic Blocks.
        search.setQuery("CLASSIC", false);
        awaitRows(Arrays.asList("Classic Blocks"));
        // Several titles contain o, yet the count stays 1: calling performFiltering directly does
        // not change what the adapter shows.
        new TextureFilter(activity.adapter).performFiltering("o");
        assertEquals(1, activity.adapter.getItemCount());
        ads.FullScreenAd ad = activity.interstitialAd;
        assertNotNull(ad);
        // Clicking the shown row opens DetailActivity with that pack's extras and shows the
        // interstitial loaded earlier.
        activity.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Classic Blocks", detail.getStringExtra("title"));
        assertEquals("https://content.example/files/packs/classic-blocks.zip", detail.getStringExtra("file"));
        assertTrue(ad.shown);
        // A different interstitial is then loaded in place of the shown one.
        Feeds.await(() -> activity.interstitialAd != ad);
        search.setQuery("", false);
        awaitRows(ALL_PACKS);
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSecondsAndUpCloses() throws Exception {
        start();
        activity.onBackPressed();
        assertEquals("To exit press again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the recorded press 2500 ms back puts it outside the two-second window, so the
        // next press counts as a first press again; only the third, within the window, finishes.
        activity.lastBackPressTime -= 2500;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh screen, since the previous one is finishing, checks that Up finishes too.
        start();
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannerFollowsTheScreensPauseResumeAndDestroy() throws Exception {
        start();
        // The banner exists and is the ad container's first child; pausing, resuming and
        // destroying the screen are passed on to its ad manager.
        assertNotSame(null, activity.adView);
        assertEquals(activity.adView, activity.adContainer.getChildAt(0));
        com.google.android.gms.internal.ads.AdManager manager = activity.adView.client.adManager;
        controller.pause();
        assertTrue(manager.paused);
        controller.resume();
        assertFalse(manager.paused);
        controller.pause().stop().destroy();
        assertTrue(manager.destroyed);
    }
}
