/*
 * Checks the blur screen on a 40 by 40 black and white checkerboard. Releasing the size slider
 * must blur the picture, and the confirm button must return a picture of the same width whose
 * roughness is far below the starting value. A second test starts from a path that fails to load
 * and checks that confirm then saves nothing.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.zero.magicshow.widget.BlurView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsBlurActivityTest {

    /** The sum of the differences between each pixel and its right-hand neighbour. */
    private static long roughness(Bitmap bitmap) {
        long sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 1; x < bitmap.getWidth(); x++) {
                sum += Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y)));
            }
        }
        return sum;
    }

    @Test
    public void releasingTheSliderBlursAndSureReturnsTheBlurredPicture() throws Exception {
        File picture = TestPictures.writeChecked(App.getInstance().getCacheDir(), 40, 40);
        Intent intent = PsBlurActivity.Companion.newIntent(App.getInstance(), picture.getPath());
        PsBlurActivity activity = Robolectric.buildActivity(PsBlurActivity.class, intent).setup().get();
        BlurView blur = activity.findViewById(R.id.blur);
        waitUntil(() -> blur.getImageBitmap() != null);
        long before = roughness(blur.getImageBitmap());

        SeekBar slider = activity.findViewById(R.id.sb_size);
        slider.setProgress(60);
        // setProgress alone does not count as letting go of the slider, so the release callback is
        // called directly to start the blur.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = TestPictures.read(shadowOf(activity).getResultIntent().getStringExtra("Picture"));
        assertEquals(40, result.getWidth());
        // Starting from 397800, the blurred picture must score under 99450, a quarter of that.
        assertTrue(roughness(result) < before / 4);
    }

    @Test
    public void sureAfterAFailedLoadSavesNothing() {
        Intent intent = PsBlurActivity.Companion.newIntent(App.getInstance(), TestPictures.missing());
        PsBlurActivity activity = Robolectric.buildActivity(PsBlurActivity.class, intent).setup().get();
        TestPictures.waitForLoadError();

        TestPictures.assertSureSavesNothing(activity);
    }
}
