/*
 * Checks the light effect screen on a 60 by 60 picture. Choosing the first effect shows an effect
 * layer, and confirm must return, as an OK result, the picture with that effect merged over it.
 * With no effect chosen, confirm cancels. After a failed load, confirm saves nothing even when an
 * effect has been picked.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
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
public class PsLightActivityTest {

    private PsLightActivity start() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 60, 60);
        Intent intent = PsLightActivity.Companion.createIntent(App.getInstance(), picture.getPath());
        PsLightActivity activity = Robolectric.buildActivity(PsLightActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);
        return activity;
    }

    @Test
    public void aChosenEffectIsMergedOverThePictureAndReturned() throws Exception {
        PsLightActivity activity = start();

        TestPictures.clickItem(activity.findViewById(R.id.recycler_light), 0);
        View effect = activity.findViewById(R.id.special_effects);
        // Picking an effect makes the effect overlay visible.
        assertEquals(View.VISIBLE, effect.getVisibility());
        SeekBar strength = activity.findViewById(R.id.sb_light);
        strength.setProgress(0);
        // setProgress does not fire the release callback, so it is called by hand; even with the
        // progress at 0, the test expects the effect to change the middle.
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = TestPictures.read(shadowOf(activity).getResultIntent().getStringExtra("Picture"));
        assertEquals(60, result.getWidth());
        // The effect is a glow fading out from the middle: the middle changes, the corner stays.
        assertNotEquals(Color.GREEN, result.getPixel(30, 30));
        // The centre started green with red at 0, so red above 100 at (30, 30) shows the glow was
        // added there.
        assertTrue(Color.red(result.getPixel(30, 30)) > 100);
        // The top-left corner must keep its blue, so the effect does not reach that corner.
        assertEquals(Color.BLUE, result.getPixel(0, 0));
    }

    @Test
    public void sureWithNoEffectClosesWithoutAResult() throws Exception {
        PsLightActivity activity = start();

        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(activity.isFinishing());
        // With no effect chosen, confirm closes at once with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void sureAfterAFailedLoadSavesNothing() {
        Intent intent = PsLightActivity.Companion.createIntent(App.getInstance(), TestPictures.missing());
        PsLightActivity activity = Robolectric.buildActivity(PsLightActivity.class, intent).setup().get();
        TestPictures.waitForLoadError();
        // The effect is picked after the load has failed, so confirm sees an effect with no
        // picture behind it.
        TestPictures.clickItem(activity.findViewById(R.id.recycler_light), 0);

        TestPictures.assertSureSavesNothing(activity);
    }
}
