/*
 * Exercises the frame editor, which opens each editing tool for a result, folds what comes back
 * into its shown picture and renders a final picture for the save screen. The start helper builds
 * the activity with a path in the "Picture" extra and waits until the picture shows. The first
 * test checks that each tool row starts its own screen with the current picture. It then returns a
 * frame model and a blurred picture and reads the saved rendering. The second test checks that a
 * model with saturation -1 takes the frame away.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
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
public class FrameActivityTest {

    /**
     * Expected screens in list order: a click on tool row i must start TOOLS[i].
     */
    private static final Class<?>[] TOOLS = {FramePhotoActivity.class, PsFilterActivity.class, SpaceCanvasActivity.class,
            PsBlurActivity.class, PsTxtActivity.class, PsStickerActivity.class};

    private FrameActivity start(File picture) {
        Intent intent = new Intent(App.getInstance(), FrameActivity.class).putExtra("Picture", picture.getPath());
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        // The picture loads asynchronously, so tools are clicked only once the image view has a
        // drawable.
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.image_update)).getDrawable() != null);
        return activity;
    }

    @Test
    public void toolsOpenWithTheShownRecordAndAReturnedModelIsRenderedIntoTheSavedPicture() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 100, 100);
        FrameActivity activity = start(picture);
        RecyclerView tools = activity.findViewById(R.id.recycler_frame);
        // Each started screen is taken off the queue with getNextStartedActivityForResult, so the
        // queue is empty again before the result steps below.
        for (int i = 0; i < TOOLS.length; i++) {
            TestPictures.clickItemChild(tools, i, R.id.qib_item);
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(TOOLS[i].getName(), opened.intent.getComponent().getClassName());
            // No edit has come back yet, so every tool receives the same path that was passed in.
            assertEquals(picture.getPath(), opened.intent.getStringExtra("Picture"));
        }

        TestPictures.clickItemChild(tools, 0, R.id.qib_item);
        // peek leaves the intent queued so receiveResult can match it; the getNext call after the
        // result then clears it.
        ShadowActivity.IntentForResult frame = shadowOf(activity).peekNextStartedActivityForResult();
        ToolParams model = new ToolParams();
        // Brightness Color.RED becomes the colour checked at the saved picture's top edge; in the
        // frame screen's own test, quality carries the inset slider value and the offsets an inset
        // derived from it.
        model.setBrightness(Color.RED);
        model.setQuality(50);
        model.setOffsetX(30);
        model.setOffsetY(30);
        // Result code 1, not RESULT_OK, is the code the frame screen returns with its model.
        shadowOf(activity).receiveResult(frame.intent, 1, new Intent().putExtra("Model", model));
        shadowOf(activity).getNextStartedActivityForResult();
        TestPictures.clickItemChild(tools, 3, R.id.qib_item);
        ShadowActivity.IntentForResult blur = shadowOf(activity).peekNextStartedActivityForResult();
        File blurred = TestPictures.write(App.getInstance().getCacheDir(), 100, 100, Color.BLUE);
        // The blur tool instead answers RESULT_OK with a new picture path; a blue picture makes
        // the newest record easy to find.
        shadowOf(activity).receiveResult(blur.intent, Activity.RESULT_OK, new Intent().putExtra("Picture", blurred.getPath()));
        shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(activity.findViewById(R.id.qib_redo).isEnabled());
        // The shown image switches to the blue picture asynchronously, so the test polls its
        // centre pixel until it turns blue.
        waitUntil(() -> {
            ImageView shown = activity.findViewById(R.id.image_update);
            return shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(50, 50) == Color.BLUE;
        });

        // The render after this click is not immediate, so the test polls until the save screen
        // has been started.
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult save = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(PsSaveActivity.class.getName(), save.intent.getComponent().getClassName());
        Bitmap saved = TestPictures.read(save.intent.getStringExtra("Picture"));
        // The mask colour shows in the padding around the picture, the newest record in the middle.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        // The editor finishes itself once the save screen reports RESULT_OK.
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRemovedFrameIsHiddenAndLeftOutOfTheSavedPicture() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 100, 100);
        FrameActivity activity = start(picture);
        RecyclerView tools = activity.findViewById(R.id.recycler_frame);
        ToolParams model = new ToolParams();
        // Contrast holds the frame resource, and saturation decides whether the frame is shown;
        // the same model is sent twice with only saturation changed.
        model.setContrast(R.raw.xkda01);
        // The first pass uses saturation 0 and must show the frame view; the second uses -1 and
        // must hide it again.
        for (int saturation : new int[]{0, -1}) {
            TestPictures.clickItemChild(tools, 0, R.id.qib_item);
            model.setSaturation(saturation);
            // Opening the frame tool and taking its intent in one step keeps the queue empty for
            // the save poll below.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("Model", model));
            assertEquals(saturation == 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.frame).getVisibility());
        }

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Bitmap saved = TestPictures.read(shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("Picture"));
        // The square picture fills the height; beside it the white mask shows, and no frame edge on either.
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, 1));
        assertEquals(Color.WHITE, saved.getPixel(1, saved.getHeight() / 2));
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
