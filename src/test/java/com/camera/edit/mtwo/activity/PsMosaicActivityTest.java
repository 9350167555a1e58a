/*
 * Checks the mosaic screen on black and white checkerboards. A stroke along the bottom edge of the
 * shown picture must turn the last two rows of a 640 by 480 board into solid blocks, and undo and
 * redo must remove and restore them. Save must then open the save screen with the blocks in place
 * and the top half untouched. With no stroke, save only closes.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.zero.magicshow.widget.MosaicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsMosaicActivityTest {

    private PsMosaicActivity start(int width, int height) throws Exception {
        File picture = TestPictures.writeChecked(App.getInstance().getCacheDir(), width, height);
        Intent intent = PsMosaicActivity.companion.createIntent(App.getInstance(), picture.getPath());
        PsMosaicActivity activity = Robolectric.buildActivity(PsMosaicActivity.class, intent).setup().get();
        MosaicView mosaic = activity.findViewById(R.id.mosaic);
        // The drag is placed using the view's size, so both the bitmap and a laid-out width are
        // needed first.
        waitUntil(() -> mosaic.getImageBitmap() != null && mosaic.getWidth() > 0);
        return activity;
    }

    @Test
    public void aStrokeAlongTheShownPicturesEdgeMakesBlocksThereOnlyUndoBringsThePictureBackAndSaveOpensTheSaveScreen() throws Exception {
        PsMosaicActivity activity = start(640, 480);
        MosaicView mosaic = activity.findViewById(R.id.mosaic);
        // The view is narrower than the picture, so view coordinates are scaled, and a drag along
        // the view's bottom row must still reach the picture's bottom rows.
        assertNotEquals(640, mosaic.getWidth());
        float y = mosaic.getHeight() - 1;
        TestPictures.drag(mosaic, mosaic.getWidth() * 0.02f, y, mosaic.getWidth() * 0.5f, y, mosaic.getWidth() * 0.98f, y);

        // At x 320 the checkerboard has black at row 478 (798 is even) and white at row 479 (799
        // is odd); a block must replace both with one colour that is neither.
        int block = mosaic.getImageBitmap().getPixel(320, 478);
        assertNotEquals(Color.BLACK, block);
        assertNotEquals(Color.WHITE, block);
        assertEquals(block, mosaic.getImageBitmap().getPixel(320, 479));

        activity.findViewById(R.id.ibUndo).performClick();
        // Undo brings both pixels back to their checkerboard colours, and redo at 763 restores the
        // block colour.
        assertEquals(Color.BLACK, mosaic.getImageBitmap().getPixel(320, 478));
        assertEquals(Color.WHITE, mosaic.getImageBitmap().getPixel(320, 479));
        activity.findViewById(R.id.ibRedo).performClick();
        assertEquals(block, mosaic.getImageBitmap().getPixel(320, 479));

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = TestPictures.read(next.getStringExtra("Picture"));
        // x values 5, 320 and 634 sample the left end, the middle and the right end of a stroke
        // that ran from 2% to 98% of the width.
        for (int x : new int[]{5, 320, 634}) {
            assertNotEquals(Color.BLACK, saved.getPixel(x, 478));
            assertNotEquals(Color.WHITE, saved.getPixel(x, 478));
            assertEquals(saved.getPixel(x, 478), saved.getPixel(x, 479));
        }
        // Every pixel in the top 240 rows must still follow the pattern, black where x plus y is
        // even, so the mosaic stayed near the stroke.
        for (int py = 0; py < 240; py++) {
            for (int px = 0; px < 640; px++) {
                assertEquals((px + py) % 2 == 0 ? Color.BLACK : Color.WHITE, saved.getPixel(px, py));
            }
        }
    }

    @Test
    public void saveWithNoStrokeClosesAndOpensNothing() throws Exception {
        PsMosaicActivity activity = start(200, 100);

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        // With nothing drawn, save finishes and starts no save screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
