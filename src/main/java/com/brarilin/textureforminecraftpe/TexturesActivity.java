/*
 * Main screen that lists texture and shader packs fetched as JSON feeds and hosts a banner and an
 * interstitial ad. onCreate wires the list, queues the allpack feed, initialises ads, posts the
 * banner loader and requests the first interstitial. The four onClick methods reset textures and
 * the request queue, queue a GET for one feed and set the title. Each response goes to a
 * RefreshListener built with a different number, a class that also handles swipe-to-refresh. The
 * banner's AdManager is paused, resumed and destroyed along with the activity.
 */
package com.brarilin.textureforminecraftpe;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.AdViewClient;
import com.google.android.gms.internal.ads.AdsInitializer;
import com.google.android.gms.internal.ads.AdsLog;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.AdLoadLogger;
import app.download.BannerLoader;
import app.download.ErrorLogger;
import app.download.RefreshListener;
import app.download.SearchQueryListener;
import app.download.TextureItem;
import app.download.TexturesCallback;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TexturesActivity extends AppCompatActivity implements TextureAdapter.TextureAdapterListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public TextureAdapter adapter;
    public ArrayList<TextureItem> textures;
    public RequestQueue requestQueue;

    /**
     * Read by TextureAdapter's click handler, which shows it when non-null.
     */
    public ads.FullScreenAd interstitialAd;
    public AdView adView;
    public FrameLayout adContainer;

    public Toast toast;
    /**
     * Time of the last Back press that only showed the exit toast; zero until the first press.
     */
    public long lastBackPressTime;

    /**
     * The feeds' base address: the system property feeds.base, else the content server.
     */
    public static String feedUrl(String name) {
        // Plain concatenation, so the base must end with a slash; setting the feeds.base system
        // property redirects all four feeds.
        return System.getProperty("feeds.base", "https://content.example/files/json/texture/") + name;
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at 10000 shows the toast and stores
        // 10000. A press at 11500 passes (12000 > 11500), cancels the toast and exits. A press at
        // 12500 instead fails, shows the toast again and stores 12500.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            // toast is non-null here, because the press that set lastBackPressTime also created
            // it.
            toast.cancel();
            super.onBackPressed();
            return;
        } else {
            toast = Toast.makeText(getBaseContext(), "To exit press again", Toast.LENGTH_SHORT);
            toast.show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textures);
        // requireNonNull fails fast when the theme gives no action bar, which the unchecked second
        // call relies on.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.shaders_textures));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FirebaseAnalytics.getInstance(this);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Swipe-to-refresh goes to RefreshListener with the value 3; the feed responses below use
        // the same class with other values.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, 3));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        textures = new ArrayList<TextureItem>();
        // The queue must exist before loadAllPacks, which adds its request to it.
        requestQueue = Volley.newRequestQueue(this);
        loadAllPacks();
        // Starts ad SDK initialisation after the first feed request is queued;
        // TexturesCallback.instance receives its completion.
        AdsInitializer.getInstance().initialize(this, null, TexturesCallback.instance);
        adContainer = findViewById(R.id.ad_view_container);
        // Queued on the container's message queue instead of run now, so BannerLoader runs after
        // onCreate returns.
        adContainer.post(new BannerLoader(this));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        // Requests the first interstitial; AdLoadLogger receives its outcome.
        ads.FullScreenAd.load(this, getString(R.string.interstitial_ads_id), adRequest, new AdLoadLogger(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Text typed into the search action view is passed to SearchQueryListener.
        SearchQueryListener listener = new SearchQueryListener(this);
        ((SearchView)menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(listener);
        return true;
    }

    @Override
    public void onDestroy() {
        // Destroy the banner ad
        if (adView != null) {
            AdViewClient adViewImpl = adView.client;
            // A null adManager means there is nothing to destroy. A RemoteException is logged and
            // not rethrown, so super.onDestroy still runs.
            try {
                AdManager adManager = adViewImpl.adManager;
                if (adManager != null) {
                    adManager.destroy();
                }
            } catch (RemoteException e) {
                AdsLog.warn("#007 Could not call remote method.", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause the banner ad
        if (adView != null) {
            // Pausing happens before super.onPause, the mirror of onResume, which resumes only
            // after super.onResume.
            AdViewClient adViewImpl = adView.client;
            try {
                AdManager adManager = adViewImpl.adManager;
                if (adManager != null) {
                    adManager.pause();
                }
            } catch (RemoteException e) {
                AdsLog.warn("#007 Could not call remote method.", e);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the banner ad
        if (adView != null) {
            // The same RemoteException handling as onPause and onDestroy keeps a failed remote
            // call from ending onResume.
            AdViewClient adViewImpl = adView.client;
            try {
                AdManager adManager = adViewImpl.adManager;
                if (adManager != null) {
                    adManager.resume();
                }
            } catch (RemoteException e) {
                AdsLog.warn("#007 Could not call remote method.", e);
            }
        }
    }

    public void onClickShaders(View v) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        textures = new ArrayList<TextureItem>();
        requestQueue = Volley.newRequestQueue(this);
        // textures and requestQueue are replaced just before this, so the shader request goes on
        // the new queue.
        loadShaders();
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.shaders));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void onClickOldTextures(View v) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        textures = new ArrayList<TextureItem>();
        requestQueue = Volley.newRequestQueue(this);
        // Errors for this feed go to ErrorLogger.instance, while the other feeds print the stack
        // trace.
        final String URL = feedUrl("oldtextures.json");
        // GET request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new RefreshListener(this, 0), ErrorLogger.instance);
        requestQueue.add(jsonObjectRequest);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.old_textures));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void onClickTextures(View v) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        textures = new ArrayList<TextureItem>();
        requestQueue = Volley.newRequestQueue(this);
        final String URL = feedUrl("textures.json");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new RefreshListener(this, 4), Throwable::printStackTrace);
        requestQueue.add(jsonObjectRequest);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.textures));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Uses the current requestQueue, so a queue must already be assigned, as onClickShaders does
     * right before calling it.
     */
    public final void loadShaders() {
        final String URL = feedUrl("shaders.json");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new RefreshListener(this, 2), Throwable::printStackTrace);
        requestQueue.add(jsonObjectRequest);
    }

    public void onClickAllPack(View v) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        textures = new ArrayList<TextureItem>();
        requestQueue = Volley.newRequestQueue(this);
        loadAllPacks();
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.shaders_textures));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Called from onCreate and onClickAllPack, each after requestQueue is assigned.
     */
    public final void loadAllPacks() {
        final String URL = feedUrl("allpack.json");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new RefreshListener(this, 1), Throwable::printStackTrace);
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes at once, without the double-press confirmation that onBackPressed asks for.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
