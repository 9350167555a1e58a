/*
 * Starts the launcher against a local HTTP server and waits until the launcher starts its next
 * screen. The server's address is set as a system property before StartupHelper.init. One test
 * uses the project's AppServer and checks the config written into AppConfig and AdState. The other
 * answers every request with status 500, then counts the attempts and checks that startup still
 * reaches the main screen.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.MainActivity;
import com.camera.edit.mtwo.base.AppConfig;
import com.camera.edit.mtwo.common.AdState;
import com.camera.edit.mtwo.util.StartupHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Kept so the After method can stop whichever server the test started.
     */
    private HttpServer server;

    /**
     * The property is set before init is called, so the helper is pointed at the test server's
     * address.
     */
    private void pointAt(HttpServer server) {
        this.server = server;
        System.setProperty(StartupHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        StartupHelper.init(App.getInstance());
    }

    @After
    public void stopServer() {
        // stop(0) closes without waiting, and clearing the property keeps this address from
        // reaching later tests in the same JVM.
        server.stop(0);
        System.clearProperty(StartupHelper.SERVER_PROPERTY);
    }

    private static Intent waitForNextScreen(LauncherActivity activity) {
        // Polls until a started intent is queued, then takes it off the queue.
        waitWithClock(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theServersConfigIsAppliedAndWithNoAdTheMainScreenOpens() throws Exception {
        // Port 0 lets the system choose a free port; pointAt reads the real port back from the
        // server's address.
        pointAt(AppServer.start(0));
        // skipAds starts false, so the final assertion shows that the launcher itself turned it
        // on.
        AppConfig.skipAds = false;

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = waitForNextScreen(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Status "0" turns ads to mode 0; adDelay is in minutes; the vivo build takes the vivo id.
        assertEquals(0, AppConfig.adMode);
        // A delay of 2 from the server becomes 2 * 60 * 1000 = 120000 ms.
        assertEquals(2 * 60 * 1000, AdState.adDelayMs);
        assertEquals("887100002", AppConfig.getAdCodeId());
        // The ad stand-in has no ad, so ads end up off.
        assertTrue(AppConfig.skipAds);
    }

    @Test
    public void aFailingServerIsAskedThreeTimesAndTheMainScreenStillOpens() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            asked.incrementAndGet();
            // A response length of -1 sends the 500 with no body, so every request fails at once.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        pointAt(failing);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = waitForNextScreen(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Three requests in all means the launcher tries a failing fetch twice more before it
        // moves on.
        assertEquals(3, asked.get());
    }
}
