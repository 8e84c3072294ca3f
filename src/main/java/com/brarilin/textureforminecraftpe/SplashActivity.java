package com.brarilin.textureforminecraftpe;

import android.content.Intent;
import android.os.Bundle;

import e.h_2;

public class SplashActivity extends h_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards straight to the texture list and finishes, so Back never returns here.
        Intent intent = new Intent(this, TexturesActivity.class);
        startActivity(intent);
        finish();
    }
}
