/*
 * Checks which page the privacy screen loads into its web view. With a local HTTP server set as
 * the app's server, it must load its page path on that server; with that server unreachable, it
 * must load a page packaged in the app's assets. Each test sets a system property and
 * reinitialises StartupHelper before building the activity. The property is cleared after every
 * test, so no later test sees a dead address.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.util.StartupHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * The port is read back from the running server rather than assumed, and init is called only
     * after the property has been set.
     */
    private String pointAtServer(HttpServer server) {
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(StartupHelper.SERVER_PROPERTY, address);
        StartupHelper.init(App.getInstance());
        return address;
    }

    @After
    public void forgetServer() {
        System.clearProperty(StartupHelper.SERVER_PROPERTY);
    }

    private static WebView open(int type) {
        Intent intent = new Intent(App.getInstance(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.webView);
        // Loading can finish after setup returns, so the test polls until the web view reports a
        // last loaded URL before reading it.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        return page;
    }

    @Test
    public void theServersPageIsLoadedUnderItsPagePath() throws Exception {
        HttpServer server = AppServer.start(0);
        String address = pointAtServer(server);
        try {
            WebView page = open(0);
            assertEquals(address + "m/privacy.html", shadowOf(page).getLastLoadedUrl());
            // The latest dialog has to be hidden again before the server is stopped in the finally
            // block.
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withTheServerDownThePackagedPageIsLoaded() throws Exception {
        HttpServer server = AppServer.start(0);
        // Stopping the server before the activity opens leaves the app pointed at a closed port,
        // which is what drives the packaged-page case.
        pointAtServer(server);
        server.stop(0);

        WebView page = open(1);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(page).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
