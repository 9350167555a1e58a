package com.camera.edit.mtwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.camera.edit.mtwo.util.StartupHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.AppServer;

/**
 * The README's start command, not part of the test run: starts the app as Android would, under Robolectric, with
 * the server replacement on 127.0.0.1, follows it from screen to screen until it rests, and writes that screen
 * (with any dialog on it) to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port; the port actually used is read back for the address.
        HttpServer server = AppServer.start(0);
        // The property must be set before init, which reads it. init runs again here because
        // App.onCreate ran before this port was known.
        System.setProperty(StartupHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        StartupHelper.init(App.getInstance());
        // Resolves the launcher activity as the system would, so the test follows the manifest
        // instead of a fixed class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.getInstance().getPackageName());
        ResolveInfo launcher = App.getInstance().getPackageManager().resolveActivity(launch, 0);
        Activity current = open(launcher.activityInfo.name, launch);
        // Each screen the app opens is opened in turn, until five seconds pass with no new one.
        for (int quiet = 0; quiet < 50; quiet++) {
            // The five seconds are looper time, 50 passes of 100 ms. The sleep gives worker
            // threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(current).getNextStartedActivity();
            // An intent with no component is skipped, and the current screen stays.
            if (next != null && next.getComponent() != null) {
                current = open(next.getComponent().getClassName(), next);
                quiet = 0;
            }
        }
        View screen = current.getWindow().getDecorView();
        // A dialog's window is not part of this view tree, so it is drawn on top separately below.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // A black veil at about 60% alpha, as behind a dialog on a device.
            canvas.drawColor(0x99000000);
            // Centres the dialog's window on the screen.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(current.getClass().getSimpleName() + " rests; its screen is in " + file.getAbsolutePath());
        server.stop(0);
    }

    private static Activity open(String name, Intent intent) throws ClassNotFoundException {
        // setup() runs create, start, resume and makes the screen visible, so it is laid out and
        // can be drawn.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }
}
