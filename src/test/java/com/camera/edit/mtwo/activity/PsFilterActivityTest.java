/*
 * Checks the filter screen on a 40 by 30 green picture. Picking a filter must recolour the shown
 * picture, and confirm must then open the save screen with a picture in that filter's colours.
 * Going back to the first entry must leave nothing to save. After a failed load, a picked filter
 * must not make confirm save anything.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.zero.magicshow.core.widget.MagicImageView;

import common.camera.core.filter.base.type.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsFilterActivityTest {

    private PsFilterActivity start() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 40, 30);
        Intent intent = PsFilterActivity.PsFilterLauncher.createIntent(App.getInstance(), picture.getPath());
        PsFilterActivity activity = Robolectric.buildActivity(PsFilterActivity.class, intent).setup().get();
        MagicImageView image = activity.findViewById(R.id.magicImage);
        // The pixel reads that follow depend on getBitmap being non-null, so the test waits for it
        // first.
        waitUntil(() -> image.getBitmap() != null);
        return activity;
    }

    @Test
    public void aChosenFilterColoursThePictureThatTheSaveScreenGets() throws Exception {
        PsFilterActivity activity = start();
        MagicImageView image = activity.findViewById(R.id.magicImage);

        // Entry 3 is GRAY: every channel becomes 0.299 R + 0.587 G + 0.114 B, so green turns to grey 150.
        TestPictures.clickItem(activity.findViewById(R.id.recyclerFilter), 3);
        // The filter is applied after the click returns, so the test waits until the centre pixel
        // is no longer pure green.
        waitUntil(() -> image.getBitmap().getPixel(20, 15) != Color.GREEN);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = TestPictures.read(next.getStringExtra("Picture"));
        int pixel = result.getPixel(20, 15);
        // Each channel may be off by one around 150, which covers rounding 0.587 times 255, that
        // is 149.685.
        assertEquals(150, Color.red(pixel), 1);
        assertEquals(150, Color.green(pixel), 1);
        assertEquals(150, Color.blue(pixel), 1);
    }

    @Test
    public void aLaterFilterGoesThroughTheSaveGateAndTheOriginalClosesWithNothing() throws Exception {
        PsFilterActivity activity = start();
        MagicImageView image = activity.findViewById(R.id.magicImage);

        // Entry 6 is FADE (0.8 x + 40): green becomes (40, 244, 40).
        TestPictures.clickItem(activity.findViewById(R.id.recyclerFilter), 6);
        waitUntil(() -> image.getBitmap().getPixel(20, 15) != Color.GREEN);
        // Only red is checked, allowing one step either side of 40.
        assertEquals(40, Color.red(image.getBitmap().getPixel(20, 15)), 1);

        // Entry 0 must bring back pure green, so the shown picture matches the original and
        // confirm should simply close.
        TestPictures.clickItem(activity.findViewById(R.id.recyclerFilter), 0);
        waitUntil(() -> image.getBitmap().getPixel(20, 15) == Color.GREEN);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        // No save screen may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sureAfterAFailedLoadSavesNothing() {
        Intent intent = PsFilterActivity.PsFilterLauncher.createIntent(App.getInstance(), TestPictures.missing());
        PsFilterActivity activity = Robolectric.buildActivity(PsFilterActivity.class, intent).setup().get();
        TestPictures.waitForLoadError();
        TestPictures.clickItem(activity.findViewById(R.id.recyclerFilter), 3);
        // Even with no picture loaded, the view records the chosen filter type, so confirm meets a
        // set filter with no image behind it.
        waitUntil(() -> ((MagicImageView) activity.findViewById(R.id.magicImage)).getFilterType() != FilterType.NONE);

        TestPictures.assertSureSavesNothing(activity);
    }
}
