/*
 * Runnable that leaves the splash screen: it builds a LoginActivity intent, then finishes the
 * splash activity.
 */
package com.lanlavo.services;

import android.content.Intent;

/**
 * Starts the LoginActivity and finishes the current activity.
 */
class SplashLaunchRunnable implements Runnable {

    final SplashActivity activity;

    SplashLaunchRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        // Navigate to the LoginActivity.
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        // finish only schedules the activity to close, so calling startActivity on it afterwards
        // still launches the login screen.
        activity.finish();
        activity.startActivity(intent);
    }
}
