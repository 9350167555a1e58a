/*
 * Checks the crop screen, which on confirm finishes and opens the save screen with the cut picture
 * instead of returning a result. A 4:3 ratio on a 200 by 100 picture must keep the full height and
 * the centre, and the free mode must keep all of a 60 by 30 picture. After a failed load, confirm
 * must save nothing.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsCropActivityTest {

    @Test
    public void fourToThreeCropOpensTheSaveScreenWithTheCut() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 200, 100);
        Intent intent = PsCropActivity.Companion.newIntent(App.getInstance(), picture.getPath());
        PsCropActivity activity = Robolectric.buildActivity(PsCropActivity.class, intent).setup().get();
        ImageView crop = activity.findViewById(R.id.crop_image);
        waitUntil(() -> crop.getDrawable() instanceof BitmapDrawable);

        ((RadioGroup) activity.findViewById(R.id.rg_crop_ratio)).check(R.id.rb_crop3);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cut = TestPictures.read(next.getStringExtra("Picture"));
        // Width over height must be within 0.02 of 1.333; with the height at the full 100, the
        // width comes to about 133.
        assertEquals(4f / 3f, (float) cut.getWidth() / cut.getHeight(), 0.02f);
        assertEquals(100, cut.getHeight());
        // A green centre shows that the cut still covers the middle of the picture.
        assertEquals(Color.GREEN, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
    }

    @Test
    public void freeCropKeepsTheWholePicture() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 60, 30);
        Intent intent = PsCropActivity.Companion.newIntent(App.getInstance(), picture.getPath());
        PsCropActivity activity = Robolectric.buildActivity(PsCropActivity.class, intent).setup().get();
        ImageView crop = activity.findViewById(R.id.crop_image);
        waitUntil(() -> crop.getDrawable() instanceof BitmapDrawable);

        // No ratio is chosen here, so the test expects the free crop frame to cover the whole
        // picture.
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        Bitmap cut = TestPictures.read(shadowOf(activity).getNextStartedActivity().getStringExtra("Picture"));
        assertEquals(60, cut.getWidth());
        assertEquals(30, cut.getHeight());
        assertEquals(Color.BLUE, cut.getPixel(0, 0));
        // The test expects blue at the top-left and red at the top-right corner of the written
        // picture, so both surviving shows nothing was cut away.
        assertEquals(Color.RED, cut.getPixel(59, 0));
    }

    @Test
    public void sureAfterAFailedLoadSavesNothing() {
        Intent intent = PsCropActivity.Companion.newIntent(App.getInstance(), TestPictures.missing());
        PsCropActivity activity = Robolectric.buildActivity(PsCropActivity.class, intent).setup().get();
        TestPictures.waitForLoadError();

        TestPictures.assertSureSavesNothing(activity);
    }
}
