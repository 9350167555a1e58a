/*
 * Checks the shape picker, which is started through MaskShapeLauncher with a picture and an empty
 * model. Clicking a row twice clears the choice, and another row then becomes the answer. The top
 * bar's right image returns result code 1 with the model under "Model".
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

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
public class MaskShapeActivityTest {

    @Test
    public void theChosenShapeComesBackAndChoosingItAgainRemovesIt() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 40, 40);
        Intent intent = MaskShapeActivity.MaskShapeLauncher.createIntent(App.getInstance(), picture.getPath(), new ToolParams());
        MaskShapeActivity activity = Robolectric.buildActivity(MaskShapeActivity.class, intent).setup().get();
        // The picture has to show first, so the row clicks act on a loaded screen.
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.maskShape)).getDrawable() != null);
        RecyclerView shapes = activity.findViewById(R.id.recyclerMaskShape);

        // Row 3 is picked and then removed again, so it must leave no trace in the result.
        TestPictures.clickItem(shapes, 3);
        TestPictures.clickItem(shapes, 3);
        TestPictures.clickItem(shapes, 1);
        activity.findViewById(R.id.top_bar_right_image).performClick();

        assertEquals(1, shadowOf(activity).getResultCode());
        ToolParams model = shadowOf(activity).getResultIntent().getParcelableExtra("Model");
        // Warmth holds the chosen row's position, 1, and sharpness holds that shape's drawable.
        assertEquals(1, model.getWarmth());
        assertEquals(R.mipmap.ic_mask_big02, model.getSharpness());
    }
}
