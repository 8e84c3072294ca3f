/*
 * Forwards straight to TexturesActivity and finishes itself, so the splash screen leaves the back
 * stack and Back never returns to it.
 */
package com.brarilin.textureforminecraftpe;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, TexturesActivity.class);
        startActivity(intent);
        finish();
    }
}
