/*
 * Shows the splash layout and schedules one delayed runnable on the main looper that moves on to
 * the login screen.
 */
package com.lanlavo.services;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The launcher screen: shows the app's name, then SplashLaunchRunnable opens the login.
 */
public class SplashActivity extends Activity {

    /**
     * The delay in milliseconds. StartTest advances the looper clock by exactly this much to fire
     * the runnable.
     */
    static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posting to the main looper makes the runnable run on the UI thread, where starting the
        // next activity and finishing this one are allowed.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashLaunchRunnable(this), SPLASH_DELAY_MS);
    }
}
