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

    private PsMosaicActivity start() throws Exception {
        File picture = TestPictures.writeChecked(App.getInstance().getCacheDir(), 200, 100);
        Intent intent = PsMosaicActivity.companion.createIntent(App.getInstance(), picture.getPath());
        PsMosaicActivity activity = Robolectric.buildActivity(PsMosaicActivity.class, intent).setup().get();
        MosaicView mosaic = activity.findViewById(R.id.mosaic);
        waitUntil(() -> mosaic.getImageBitmap() != null && mosaic.getWidth() > 0);
        return activity;
    }

    @Test
    public void aStrokeMakesBlocksWhereItPassesUndoBringsThePictureBackAndSaveOpensTheSaveScreen() throws Exception {
        PsMosaicActivity activity = start();
        MosaicView mosaic = activity.findViewById(R.id.mosaic);
        float y = mosaic.getHeight() / 2f;
        TestPictures.drag(mosaic, mosaic.getWidth() * 0.2f, y, mosaic.getWidth() * 0.5f, y, mosaic.getWidth() * 0.8f, y);

        Bitmap painted = mosaic.getImageBitmap();
        int block = painted.getPixel(100, 50);
        assertNotEquals(Color.BLACK, block);
        assertNotEquals(Color.WHITE, block);
        assertEquals(block, painted.getPixel(101, 50));
        assertEquals(block, painted.getPixel(100, 51));
        assertEquals(Color.BLACK, painted.getPixel(0, 0));
        assertEquals(Color.WHITE, painted.getPixel(199, 0));

        activity.findViewById(R.id.ibUndo).performClick();
        assertEquals(Color.BLACK, mosaic.getImageBitmap().getPixel(100, 50));
        assertEquals(Color.WHITE, mosaic.getImageBitmap().getPixel(101, 50));
        activity.findViewById(R.id.ibRedo).performClick();
        assertEquals(block, mosaic.getImageBitmap().getPixel(101, 50));

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(block, TestPictures.read(next.getStringExtra("Picture")).getPixel(101, 50));
    }

    @Test
    public void saveWithNoStrokeClosesAndOpensNothing() throws Exception {
        PsMosaicActivity activity = start();

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
