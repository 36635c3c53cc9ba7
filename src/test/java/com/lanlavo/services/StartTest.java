/*
 * Follows the launch path: the splash screen's delayed runnable opens LoginActivity and finishes
 * itself, the login screen starts on the customer form, and the engineer tab swaps it.
 */
package com.lanlavo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start, from its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends PortalTest {

    @Test
    public void splashOpensLoginWithCustomerFormAndTabSwapsToEngineerForm() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by the splash delay, so the posted runnable runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the captured intent starts the login screen exactly as the splash asked
        // for it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.getFragmentManager().findFragmentById(R.id.container) instanceof CustomerLoginFragment);
        login.findViewById(R.id.tabEngineer).performClick();
        // The tab's replace is committed only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getFragmentManager().findFragmentById(R.id.container) instanceof EngineerLoginFragment);
    }
}
