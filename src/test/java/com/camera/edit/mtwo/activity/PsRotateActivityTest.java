/*
 * Robolectric tests that drive the rotate screen through its buttons on a generated picture and
 * check both the bitmap it shows and the file it returns. Each picture test starts through
 * startWithPicture, which writes the picture to the cache folder, launches the activity with it
 * and waits until the photo view holds a bitmap. The pixel checks rely on the written picture
 * having a blue top-left and a red top-right corner, as the reset check confirms.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsRotateActivityTest {

    /**
     * Returns the photo view's bitmap, or null while it holds no drawable or one that is not a
     * BitmapDrawable, so callers can poll it for readiness and then read pixels from it.
     */
    private static Bitmap shown(Activity activity) {
        ImageView view = activity.findViewById(R.id.photoView);
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /**
     * Writes a width by height picture, starts the screen on its path and returns only once a
     * bitmap is shown, so no button is pressed before the picture is in place.
     */
    private PsRotateActivity startWithPicture(int width, int height) throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), width, height);
        Intent intent = PsRotateActivity.companion.createIntent(App.getInstance(), picture.getPath());
        PsRotateActivity activity = Robolectric.buildActivity(PsRotateActivity.class, intent).setup().get();
        waitUntil(() -> shown(activity) != null);
        return activity;
    }

    @Test
    public void rotateTurnsThePictureAndSureReturnsTheWrittenFile() throws Exception {
        PsRotateActivity activity = startWithPicture(40, 20);

        // Rotate first, then the top bar's right button; the screen finishes, so the wait ends on
        // isFinishing rather than on a fixed delay.
        activity.findViewById(R.id.ibRotate).performClick();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("Picture");
        // The returned path lies directly in the app's temp cache folder.
        assertEquals(App.getInstance().getCacheTempPath(), new File(path).getParent());
        Bitmap result = TestPictures.read(path);
        // A 40 by 20 picture comes back 20 wide and 40 tall, since a quarter turn swaps the sides.
        assertEquals(20, result.getWidth());
        assertEquals(40, result.getHeight());
        // Turned by -90 degrees, the top-right corner comes to the top-left.
        assertEquals(Color.RED, result.getPixel(0, 0));
    }

    @Test
    public void mirrorsFlipThePictureAndResetBringsBackTheLoadedOne() throws Exception {
        PsRotateActivity activity = startWithPicture(40, 20);

        activity.findViewById(R.id.ibMirrorHorizontal).performClick();
        // After the horizontal mirror the red top-right corner sits at (0, 0).
        assertEquals(Color.RED, shown(activity).getPixel(0, 0));
        activity.findViewById(R.id.ibMirrorVertical).performClick();
        // The vertical mirror stacks on the horizontal one, so together they act as a half turn:
        // red ends at the bottom-left (0, 19) and blue at the bottom-right (39, 19).
        assertEquals(Color.RED, shown(activity).getPixel(0, 19));
        assertEquals(Color.BLUE, shown(activity).getPixel(39, 19));

        activity.findViewById(R.id.ibReset).performClick();
        // Reset drops both mirrors and shows the loaded picture again, blue at (0, 0) and red at
        // (39, 0).
        assertEquals(Color.BLUE, shown(activity).getPixel(0, 0));
        assertEquals(Color.RED, shown(activity).getPixel(39, 0));
    }

    @Test
    public void aPictureThatFailedToLoadLeavesTheButtonsIdle() {
        Intent intent = PsRotateActivity.companion.createIntent(App.getInstance(), TestPictures.missing());
        PsRotateActivity activity = Robolectric.buildActivity(PsRotateActivity.class, intent).setup().get();
        // Waits for the load failure first, so the presses below act on a screen with no picture.
        TestPictures.waitForLoadError();

        activity.findViewById(R.id.ibRotate).performClick();
        activity.findViewById(R.id.ibMirrorHorizontal).performClick();
        activity.findViewById(R.id.ibMirrorVertical).performClick();
        // Handed to the shared helper for the closing check on what the sure button does with no
        // picture loaded.
        TestPictures.assertSureSavesNothing(activity);
    }
}
