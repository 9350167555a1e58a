/*
 * Robolectric test for the canvas screen: a colour is picked by touching the colour list, a
 * background picture comes back from a system content picker, and the top-bar right button returns
 * both in a ToolParams with result code 1.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.camera.edit.mtwo.model.ToolParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SpaceCanvasActivityTest {

    @Test
    public void thePickedColourAndTheMediaPickersPictureComeBackInTheModel() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 40, 40);
        Intent intent = SpaceCanvasActivity.FACTORY.createIntent(App.getInstance(), picture.getPath(), new ToolParams());
        SpaceCanvasActivity activity = Robolectric.buildActivity(SpaceCanvasActivity.class, intent).setup().get();
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.previewPicture)).getDrawable() != null);

        // The left end of the black-colour-white list is black.
        View colours = activity.findViewById(R.id.color_list);
        // Drags from (0, 5) to the same point, so the touch stays on the list's left end.
        TestPictures.drag(colours, 0, 5, 0, 5);
        activity.findViewById(R.id.btnSetBg).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
        // btnSetBg opens an ACTION_GET_CONTENT picker for a result; the test answers it with a
        // file URI to a 20 by 20 magenta picture.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File background = TestPictures.write(App.getInstance().getCacheDir(), 20, 20, Color.MAGENTA);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(background)));
        // Waits for the background view to turn visible before pressing the top-bar right button.
        waitUntil(() -> activity.findViewById(R.id.iv_bg).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.top_bar_right_image).performClick();

        // The screen answers with result code 1 rather than RESULT_OK.
        assertEquals(1, shadowOf(activity).getResultCode());
        ToolParams model = shadowOf(activity).getResultIntent().getParcelableExtra("Model");
        // The colour travels in the brightness field and the background path in the filterName
        // field.
        assertEquals(Color.BLACK, model.getBrightness());
        assertEquals(background.getPath(), model.getFilterName());
    }
}
