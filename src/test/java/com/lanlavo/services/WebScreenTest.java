package com.lanlavo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The portal screen, started with the extras that a login fragment puts. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    static WebScreen open(String webtype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebScreen.class)
                .putExtra("webtype", webtype).putExtra("password", "p&ss word");
        if (webtype.equals("customer")) {
            intent.putExtra("email", "alice").putExtra("customerId", "C100");
        } else {
            intent.putExtra("email", "bob@bolt.example").putExtra("company", "BOLT");
        }
        return Robolectric.buildActivity(WebScreen.class, intent).setup().get();
    }

    /** Presses a button of the dialog on screen; the dialog hands the click on through the main looper. */
    static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebView webView(WebScreen screen) {
        return (WebView) screen.findViewById(R.id.webView);
    }

    @Test
    public void eachWebtypeLoadsItsPortalPageWithItsOwnValues() {
        assertEquals("http://portal.example/user/customer?email=alice&customerId=C100&password=p%26ss+word",
                shadowOf(webView(open("customer"))).getLastLoadedUrl());
        assertEquals("http://portal.example/user/engineer?email=bob%40bolt.example&password=p%26ss+word&company=BOLT",
                shadowOf(webView(open("engineer"))).getLastLoadedUrl());
    }

    @Test
    public void progressBarFollowsTheLoadAndReloadButtonReloads() {
        for (String webtype : new String[]{"customer", "engineer"}) {
            WebScreen screen = open(webtype);
            ProgressBar progress = (ProgressBar) screen.findViewById(R.id.progressBar);
            shadowOf(webView(screen)).getWebChromeClient().onProgressChanged(webView(screen), 40);
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertEquals(40, progress.getProgress());
            shadowOf(webView(screen)).getWebChromeClient().onProgressChanged(webView(screen), 100);
            assertEquals(View.INVISIBLE, progress.getVisibility());

            screen.findViewById(R.id.btnReload).performClick();
            assertEquals(1, shadowOf(webView(screen)).getReloadInvocations());
        }
    }

    @Test
    public void backAsksFirstNoStaysYesFinishes() {
        for (String webtype : new String[]{"customer", "engineer"}) {
            WebScreen screen = open(webtype);
            screen.onBackPressed();
            press(AlertDialog.BUTTON_NEGATIVE);
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            press(AlertDialog.BUTTON_POSITIVE);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void logoutYesClearsCookiesAndFinishes() {
        WebScreen screen = open("customer");
        CookieManager.getInstance().setCookie("http://portal.example", "session=42");
        screen.findViewById(R.id.btnLogout).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(CookieManager.getInstance().getCookie("http://portal.example"));
        assertTrue(screen.isFinishing());
    }
}
