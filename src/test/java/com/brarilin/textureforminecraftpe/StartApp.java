/*
 * Follows the real launch: the intent SplashActivity starts is handed to TexturesActivity as is,
 * then it waits until the adapter exists and prints the action bar title and the row titles to
 * standard output.
 */
package com.brarilin.textureforminecraftpe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user would here (start.sh): launches SplashActivity, opens the screen it
 * starts and prints what that screen shows once the feed has arrived. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        TexturesActivity screen = Robolectric.buildActivity(TexturesActivity.class, next).setup().get();
        // await fails the run if the adapter is still null when its time limit ends; this class
        // starts no stub server of its own.
        Feeds.await(() -> screen.adapter != null);
        System.out.println("Title: " + screen.getSupportActionBar().getTitle());
        for (String title : Feeds.rowTitles(screen.recyclerView)) {
            System.out.println("Row: " + title);
        }
    }
}
