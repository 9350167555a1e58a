package com.camera.edit.mtwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Pictures the tests write themselves, and a bounded wait for work that Glide and worker threads finish later.
 */
public final class TestPictures {

    private TestPictures() {
    }

    /**
     * A width x height PNG, blue at the top-left corner, red at the top-right one, green elsewhere.
     */
    public static File write(File dir, int width, int height) throws IOException {
        return write(dir, width, height, Color.GREEN);
    }

    /**
     * The same with another colour than green.
     */
    public static File write(File dir, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The corner pixels let tests detect flips and rotations: blue marks the top-left corner
        // and red the top-right.
        bitmap.setPixel(0, 0, Color.BLUE);
        bitmap.setPixel(width - 1, 0, Color.RED);
        // The name holds the size and colour, so the same call again overwrites the same file.
        return writePng(dir, "picture-" + width + "x" + height + "-" + Integer.toHexString(color) + ".png", bitmap);
    }

    /**
     * A width x height PNG of black and white pixels in a checkerboard.
     */
    public static File writeChecked(File dir, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Neighbouring pixels always differ, so any smoothing or scaling turns them grey
                // and becomes visible.
                bitmap.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return writePng(dir, "checked-" + width + "x" + height + ".png", bitmap);
    }

    /**
     * The same, letting the main looper's clock run on too, for work posted with a delay.
     */
    public static void waitWithClock(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            // idleFor moves the looper's clock 50 ms on each pass, so work posted with a delay
            // comes due. idle() alone would leave that work waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it. The loop still goes on until
                // the condition holds or the limit passes.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Taps the view and runs what the tap posted: ButterKnife's click guard takes one tap a frame and opens again
     * from the main looper.
     */
    public static void tap(View view) {
        view.performClick();
        // Runs the click's posted work, which reopens the click guard for the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first view of the type in the tree under root, or null.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first in child order, and the root itself counts as a match.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first text view showing the text in the tree under root, or null.
     */
    public static View withText(View root, String text) {
        // getText may return a Spanned rather than a String; contentEquals compares only the
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends a finger down at the first point, through the others and up at the last one.
     */
    public static void drag(View view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // xy holds x,y pairs: the first pair is DOWN, the last is UP and any in between are
            // MOVE. Example: (0,0, 50,0, 100,0) sends DOWN, MOVE, UP. A single pair sends only
            // DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The down time is 0 and the event time is the array index, so times rise with each
            // event. The final 0 is the meta state.
            MotionEvent event = MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Taps the list's row at the position, once the list has laid it out.
     */
    public static void clickItem(RecyclerView list, int position) {
        // Scrolling first makes the list bind the row, because a row off screen has no view
        // holder.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Taps the view of that id in the list's row at the position.
     */
    public static void clickItemChild(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }

    private static File writePng(File dir, String name, Bitmap bitmap) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Makes files in the public Pictures folder shareable as on a device. Robolectric puts that folder outside
     * what it calls external storage, which is where FileProvider looks, and FileProvider keeps the folders it
     * found when the first test's app started, so they are looked up again.
     */
    public static void shareablePictures() throws ReflectiveOperationException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder two levels above Pictures becomes the external storage root, so Pictures lies
        // inside it.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().getParentFile().toPath());
        // This reads FileProvider's private static field by reflection; if the field is renamed,
        // this throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * A path where no picture is, so that a screen's load fails.
     */
    public static String missing() {
        // Under the app's cache folder; nothing here creates this file.
        return new File(App.getInstance().getCacheDir(), "missing.png").getPath();
    }

    /**
     * Runs the main looper until a failed load has shown its error tip after the loading dialog.
     */
    public static void waitForLoadError() {
        // Exactly two dialogs must have been shown, the loading one and the error tip. Any dialog
        // shown earlier in the same test throws off this count.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
    }

    /**
     * Taps sure on a screen whose picture failed to load: no save starts (no loading dialog opens) and the screen
     * stays.
     */
    public static void assertSureSavesNothing(Activity activity) {
        int shown = ShadowDialog.getShownDialogs().size();
        tap(activity.findViewById(R.id.top_bar_right_image));
        // An unchanged count means no loading dialog opened.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
    }

    public static Bitmap read(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            // idle() runs only work that is already due. Delayed posts need waitWithClock.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
