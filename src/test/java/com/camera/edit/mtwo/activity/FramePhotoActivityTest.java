/*
 * Tests the frame picker screen, which starts with a picture path and a ToolParams model and
 * answers with an updated model. A row click selects a frame, and a second click on the same row
 * deselects it. The position slider sets the inset. The top bar's right image finishes with result
 * code 1 and the model under "Model". The second test checks that the slider changes no padding
 * while no picture has loaded.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.camera.edit.mtwo.model.ToolParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FramePhotoActivityTest {

    @Test
    public void theChosenFrameAndInsetComeBackInTheModel() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 40, 40);
        Intent intent = FramePhotoActivity.Companion.createIntent(App.getInstance(), picture.getPath(), new ToolParams());
        FramePhotoActivity activity = Robolectric.buildActivity(FramePhotoActivity.class, intent).setup().get();
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.iv_picture)).getDrawable() != null);
        RecyclerView frames = activity.findViewById(R.id.recycler_frame_photo);

        // Clicking the same row twice turns its frame off again, which hides the frame view.
        TestPictures.clickItem(frames, 2);
        TestPictures.clickItem(frames, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.frame).getVisibility());
        // Row 0 then picks the frame that the model reports as R.raw.xkda01 with saturation 0.
        TestPictures.clickItem(frames, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame).getVisibility());
        ((SeekBar) activity.findViewById(R.id.sb_position)).setProgress(40);
        activity.findViewById(R.id.top_bar_right_image).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        ToolParams model = shadowOf(activity).getResultIntent().getParcelableExtra("Model");
        assertEquals(0, model.getSaturation());
        assertEquals(R.raw.xkda01, model.getContrast());
        // The slider value 40 comes back unchanged in quality, while the offsets are a positive
        // inset derived from it and equal on both axes.
        assertEquals(40, model.getQuality());
        assertTrue(model.getOffsetX() > 0);
        assertEquals(model.getOffsetX(), model.getOffsetY());
    }

    @Test
    public void theInsetSliderWaitsForAPicture() {
        Intent intent = FramePhotoActivity.Companion.createIntent(App.getInstance(), TestPictures.missing(), new ToolParams());
        FramePhotoActivity activity = Robolectric.buildActivity(FramePhotoActivity.class, intent).setup().get();
        // The path names no file, so loading fails; waiting for that error makes sure the slider
        // moves only after loading has given up.
        TestPictures.waitForLoadError();

        ((SeekBar) activity.findViewById(R.id.sb_position)).setProgress(40);

        // With no loaded picture, moving the slider leaves the picture frame's top padding at 0.
        assertEquals(0, activity.findViewById(R.id.fl_picture).getPaddingTop());
    }
}
