/*
 * Checks the mask editor. Its first tool opens the shape screen for a result, and the returned
 * model is applied as a mask over the shown picture. The top bar's right image then renders the
 * editing area and starts the save screen with the file's path. Pixels of the saved picture are
 * read at points measured from the image view's position, so they match the layout's coordinates.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MaskActivityTest {

    @Test
    public void aReturnedShapeMasksThePictureInTheSavedRendering() throws Exception {
        // Without a colour argument the written picture reads back green, which the centre check
        // below relies on.
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 100, 100);
        Intent intent = new Intent(App.getInstance(), MaskActivity.class).putExtra("Picture", picture.getPath());
        MaskActivity activity = Robolectric.buildActivity(MaskActivity.class, intent).setup().get();
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.image_update)).getDrawable() != null);
        RecyclerView tools = activity.findViewById(R.id.recycler_mask);

        TestPictures.clickItemChild(tools, 0, R.id.qib_item);
        ShadowActivity.IntentForResult shape = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(MaskShapeActivity.class.getName(), shape.intent.getComponent().getClassName());
        ToolParams model = new ToolParams();
        // As in the shape screen's own test, warmth carries the chosen row position and sharpness
        // the shape's drawable; position 0 is the first shape.
        model.setWarmth(0);
        model.setSharpness(R.mipmap.ic_mask_big01);
        // Result code 1 is the code the shape screen sends with its model.
        shadowOf(activity).receiveResult(shape.intent, 1, new Intent().putExtra("Model", model));
        // The shape intent is taken off the queue so the poll below can only find the save screen.
        shadowOf(activity).getNextStartedActivityForResult();

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent save = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        Bitmap saved = TestPictures.read(save.getStringExtra("Picture"));
        ImageView shown = activity.findViewById(R.id.image_update);
        // The saved picture covers the whole editing area, so the view's left and top offsets map
        // its pixels into the rendering.
        int left = shown.getLeft();
        int top = shown.getTop();
        // The first shape is a disc: the picture shows in its middle, the white canvas in the corner.
        assertEquals(Color.GREEN, saved.getPixel(left + shown.getWidth() / 2, top + shown.getHeight() / 2));
        // Two pixels in from the left and three up from the bottom stays inside the view but
        // outside the disc.
        assertEquals(Color.WHITE, saved.getPixel(left + 2, top + shown.getHeight() - 3));
    }
}
