/*
 * Robolectric tests for the sticker screen on a 200 by 200 generated picture: the type list
 * toggles a sticker grid, a tapped sticker lands on the picture, and the top-bar right button
 * either hands the merged picture to PsSaveActivity or, with nothing added, closes without
 * starting anything. start waits for the image view to show the picture before any tap.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsStickerActivityTest {

    private PsStickerActivity start() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 200, 200);
        Intent intent = PsStickerActivity.Companion.createIntent(App.getInstance(), picture.getPath());
        PsStickerActivity activity = Robolectric.buildActivity(PsStickerActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);
        return activity;
    }

    @Test
    public void aTappedStickerIsMergedOntoThePicture() throws Exception {
        PsStickerActivity activity = start();
        View panel = activity.findViewById(R.id.fl_sticker);
        RecyclerView types = activity.findViewById(R.id.recycler_sticker_type);

        // Tapping type 0 opens the grid; tapping the same type again after picking the first
        // sticker closes it, so the type row acts as a toggle.
        TestPictures.clickItem(types, 0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        TestPictures.clickItem(activity.findViewById(R.id.recycler_sticker), 0);
        TestPictures.clickItem(types, 0);
        // The wait allows for the panel to hide after the tap returns, rather than checking it at
        // once.
        waitUntil(() -> panel.getVisibility() != View.VISIBLE);

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        // The screen finishes and starts PsSaveActivity with the merged picture's path under
        // Picture.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = TestPictures.read(next.getStringExtra("Picture"));
        // The first sticker is a red disc placed in the middle.
        int middle = result.getPixel(100, 100);
        // At the centre (100, 100) of the 200 by 200 result the test accepts a range, red above
        // 200 and green below 100, rather than one exact colour.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 100);
        // The top-right corner, far from the sticker, keeps the written picture's pure red.
        assertEquals(Color.RED, result.getPixel(199, 0));
    }

    @Test
    public void backFirstHidesTheOpenGridAndSureWithNoStickerCloses() throws Exception {
        PsStickerActivity activity = start();
        View panel = activity.findViewById(R.id.fl_sticker);

        TestPictures.clickItem(activity.findViewById(R.id.recycler_sticker_type), 1);
        // Back with the grid of type 1 open only hides the grid and leaves the screen running.
        activity.onBackPressed();
        waitUntil(() -> panel.getVisibility() != View.VISIBLE);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        // With no sticker placed, the screen closes without starting the save screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sureAfterAFailedLoadSavesNothing() {
        Intent intent = PsStickerActivity.Companion.createIntent(App.getInstance(), TestPictures.missing());
        PsStickerActivity activity = Robolectric.buildActivity(PsStickerActivity.class, intent).setup().get();
        // The sticker taps below happen on a screen whose picture failed to load.
        TestPictures.waitForLoadError();
        TestPictures.clickItem(activity.findViewById(R.id.recycler_sticker_type), 0);
        TestPictures.clickItem(activity.findViewById(R.id.recycler_sticker), 0);
        TestPictures.clickItem(activity.findViewById(R.id.recycler_sticker_type), 0);

        TestPictures.assertSureSavesNothing(activity);
    }
}
