package com.brarilin.textureforminecraftpe;

import android.app.Application;

import io.realm.o_2;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialise the database
        synchronized (o_2.class) {
            // Application.onCreate runs before any activity, so the setup is done before first
            // use.
            o_2.Q(this, "");
        }
    }
}
