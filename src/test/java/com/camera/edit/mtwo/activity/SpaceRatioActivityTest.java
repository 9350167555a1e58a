/*
 * Robolectric test for the ratio screen: checking the second ratio button reshapes the picture
 * area to 4:3, and the top-bar right button returns result code 1 with the ratio in the model.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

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
public class SpaceRatioActivityTest {

    @Test
    public void aRatioChoiceShapesThePictureAreaAndComesBackInTheModel() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 40, 40);
        Intent intent = SpaceRatioActivity.Companion.createIntent(App.getInstance(), picture.getPath(), new ToolParams());
        SpaceRatioActivity activity = Robolectric.buildActivity(SpaceRatioActivity.class, intent).setup().get();
        View area = activity.findViewById(R.id.fl_picture);

        ((RadioGroup) activity.findViewById(R.id.rg_ratios)).check(R.id.rb_ratio2);
        // The area is 4:3 when width * 3 equals height * 4, for example 400 by 300; a difference
        // of up to 4 is tolerated.
        waitUntil(() -> Math.abs(area.getWidth() * 3 - area.getHeight() * 4) <= 4);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        // Result code 1, not RESULT_OK, and the ratio comes back as the string 4:3.
        assertEquals(1, shadowOf(activity).getResultCode());
        ToolParams model = shadowOf(activity).getResultIntent().getParcelableExtra("Model");
        assertEquals("4:3", model.getRatio());
    }
}
