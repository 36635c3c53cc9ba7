/*
 * Checks that each login form's forgot-password link opens ForgotPassScreen with the right
 * webtype, by reading the URL its WebView was last told to load.
 */
package com.lanlavo.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each form's "Forgot password" link opens the portal's password page for its own type. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPassTest extends PortalTest {

    static String forgotPassPage(LoginActivity login) {
        login.findViewById(R.id.tvForgotPass).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call in the test
        // sees only the engineer form's launch.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassScreen.class.getName(), next.getComponent().getClassName());
        // Building the screen from the captured intent carries the webtype extra into it.
        ForgotPassScreen screen = Robolectric.buildActivity(ForgotPassScreen.class, next).setup().get();
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void eachFormOpensThePasswordPageForItsType() {
        LoginActivity login = LoginTest.openLogin();
        assertEquals("http://portal.example/user/forgotPassword?webtype=customer", forgotPassPage(login));
        login.findViewById(R.id.tabEngineer).performClick();
        // The tab's fragment replace is committed on the main looper, so the looper must run
        // before the engineer form's link exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://portal.example/user/forgotPassword?webtype=engineer", forgotPassPage(login));
    }
}
