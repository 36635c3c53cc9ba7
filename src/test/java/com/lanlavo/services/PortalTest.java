/*
 * Base for the Robolectric tests. It gives each test a fresh local portal server with plain HTTP
 * routed to it, and a polling helper for replies that arrive on other threads.
 */
package com.lanlavo.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.network.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Starts the portal stand-in and points the app's http://portal.example addresses at it through Java's proxy
 * properties.
 */
abstract class PortalTest {

    PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through portal.port().
        portal = PortalServer.start(0);
        // From here on, every plain-HTTP connection in the JVM goes through the local server,
        // whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
        // RequestManager keeps the first Context and queue it is given: each test needs its own.
        ReflectionHelpers.setStaticField(RequestManager.class, "instance", null);
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten-second limit. The condition is checked before each
        // sleep, and idling the main looper each round runs the callbacks the app posted. On a
        // timeout the final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
