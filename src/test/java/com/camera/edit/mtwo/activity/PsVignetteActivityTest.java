/*
 * Robolectric tests for the vignette screen: an 80 by 80 picture is loaded, the size slider is
 * moved, and the top-bar right button returns, under Picture, a picture with the darkened edge
 * merged in. The first test checks the darkening by sampling the green channel from the centre out
 * to a corner.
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
import android.view.View;
import android.widget.SeekBar;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsVignetteActivityTest {

    @Test
    public void theDarkEdgeIsMergedOntoThePictureAndReturned() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 80, 80);
        Intent intent = PsVignetteActivity.Launcher.newIntent(App.getInstance(), picture.getPath());
        PsVignetteActivity activity = Robolectric.buildActivity(PsVignetteActivity.class, intent).setup().get();
        // Waits for the vignette view to become visible before touching the slider.
        waitUntil(() -> activity.findViewById(R.id.iv_vignette).getVisibility() == View.VISIBLE);

        SeekBar size = activity.findViewById(R.id.sb_size);
        size.setProgress(100);
        // setProgress does not fire onStopTrackingTouch, so the listener is called directly;
        // idling the main looper then runs anything it posted before the save.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = TestPictures.read(shadowOf(activity).getResultIntent().getStringExtra("Picture"));
        // The centre stays pure green, the left-edge midpoint (2, 40) drops below 200 green and
        // the corner (77, 77) below 120, so the corner ends darker than the edge.
        assertEquals(Color.GREEN, result.getPixel(40, 40));
        assertTrue(Color.green(result.getPixel(2, 40)) < 200);
        assertTrue(Color.green(result.getPixel(77, 77)) < 120);
    }

    @Test
    public void sureAfterAFailedLoadSavesNothing() {
        Intent intent = PsVignetteActivity.Launcher.newIntent(App.getInstance(), TestPictures.missing());
        PsVignetteActivity activity = Robolectric.buildActivity(PsVignetteActivity.class, intent).setup().get();
        TestPictures.waitForLoadError();

        TestPictures.assertSureSavesNothing(activity);
    }
}
