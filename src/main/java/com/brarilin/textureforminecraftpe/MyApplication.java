/*
 * Initialises Realm once per process in Application.onCreate, before any activity opens its
 * default instance.
 */
package com.brarilin.textureforminecraftpe;

import android.app.Application;

import io.realm.Realm;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialise the database
        synchronized (Realm.class) {
            Realm.init(this, "");
        }
    }
}
