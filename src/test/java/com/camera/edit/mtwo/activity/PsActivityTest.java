/*
 * Drives the editing hub, which shows a picture and a row of tool icons, starting from a green 40
 * by 40 picture. Each tool is launched for a result. A test answers on the tool's behalf by
 * writing a picture in a chosen colour and returning its path, then waits until the centre of the
 * hub's image shows that colour. Using this, the tests check which tool each icon opens, how
 * results build a history that the redo and undo buttons step through, the hold-to-compare button,
 * and the save screen whose OK answer finishes the hub.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsActivityTest {

    /**
     * Tool classes in the order of the hub's icons, so position i must open TOOLS[i]: in the
     * history test, position 1 is rotate, 9 is blur and 0 is crop.
     */
    private static final Class<?>[] TOOLS = {PsCropActivity.class, PsRotateActivity.class, PsFilterActivity.class,
            PsLightActivity.class, PsTxtActivity.class, PsStickerActivity.class, PsMosaicActivity.class,
            PsGraffitiActivity.class, PsAdjustActivity.class, PsBlurActivity.class, PsVignetteActivity.class};

    private PsActivity start() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 40, 40, Color.GREEN);
        Intent intent = new Intent(App.getInstance(), PsActivity.class).putExtra("Picture", picture.getPath());
        PsActivity activity = Robolectric.buildActivity(PsActivity.class, intent).setup().get();
        // Setup returns before the picture is decoded, so the test waits until the centre pixel of
        // the shown bitmap is the written green.
        waitUntil(() -> shownColor(activity) == Color.GREEN);
        return activity;
    }

    /**
     * Returns the centre pixel of the edited image view, or 0 while it holds no bitmap. 0 is fully
     * transparent and differs from every colour the tests wait for, Color.BLACK included.
     */
    private static int shownColor(Activity activity) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.image_update)).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Opens the tool at the position and lets it answer RESULT_OK with a picture of the colour. */
    private static ShadowActivity.IntentForResult runTool(PsActivity activity, int position, int color) throws Exception {
        TestPictures.clickItemChild(activity.findViewById(R.id.recycler_ps), position, R.id.qib_item);
        ShadowActivity.IntentForResult opened = shadowOf(activity).peekNextStartedActivityForResult();
        File result = TestPictures.write(App.getInstance().getCacheDir(), 40, 40, color);
        // The reply is tied to the launch through the opened intent, and its Picture extra names
        // the coloured file, just as a tool's OK result would.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("Picture", result.getPath()));
        // Seeing the colour at the centre proves the hub took the result as its new current
        // picture.
        waitUntil(() -> shownColor(activity) == color);
        return opened;
    }

    @Test
    public void eachToolIconOpensItsToolWithTheShownPicture() throws Exception {
        PsActivity activity = start();
        RecyclerView tools = activity.findViewById(R.id.recycler_ps);
        // No edit has been made yet, so every tool must receive this same path.
        String picture = activity.getIntent().getStringExtra("Picture");

        for (int i = 0; i < TOOLS.length; i++) {
            TestPictures.clickItemChild(tools, i, R.id.qib_item);
            // getNextStartedActivityForResult removes each started intent from the queue, so every
            // pass reads the one launched by its own click.
            Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(TOOLS[i].getName(), opened.getComponent().getClassName());
            assertEquals(picture, opened.getStringExtra("Picture"));
        }
    }

    @Test
    public void toolResultsMakeAHistoryToStepThroughAndANewResultDropsTheNewerOnes() throws Exception {
        PsActivity activity = start();
        runTool(activity, 1, Color.RED);
        runTool(activity, 9, Color.BLUE);
        // The history is now green, red, blue, with blue shown. Undo is off at the newest record,
        // and redo steps back toward older records.
        assertFalse(activity.findViewById(R.id.qib_undo).isEnabled());

        activity.findViewById(R.id.qib_redo).performClick();
        waitUntil(() -> shownColor(activity) == Color.RED);
        activity.findViewById(R.id.qib_redo).performClick();
        waitUntil(() -> shownColor(activity) == Color.GREEN);
        // Two redo steps reach the original green, the oldest record, where redo is off. One undo
        // then returns to red and turns undo back on.
        assertFalse(activity.findViewById(R.id.qib_redo).isEnabled());
        activity.findViewById(R.id.qib_undo).performClick();
        waitUntil(() -> shownColor(activity) == Color.RED);
        assertTrue(activity.findViewById(R.id.qib_undo).isEnabled());

        // A tool on the second record drops the third one: yellow becomes the newest, after red.
        ShadowActivity.IntentForResult opened = runTool(activity, 0, Color.YELLOW);
        // The yellow tool must have been handed the red record's picture, which the test
        // recognises by the red colour's hex text in the path.
        assertTrue(opened.intent.getStringExtra("Picture").contains(Integer.toHexString(Color.RED)));
        assertFalse(activity.findViewById(R.id.qib_undo).isEnabled());
        activity.findViewById(R.id.qib_redo).performClick();
        waitUntil(() -> shownColor(activity) == Color.RED);
        activity.findViewById(R.id.qib_undo).performClick();
        waitUntil(() -> shownColor(activity) == Color.YELLOW);
        // After a redo to red and an undo back to yellow, undo is off again: yellow is the newest
        // record and blue is gone, so the history is green, red, yellow.
        assertFalse(activity.findViewById(R.id.qib_undo).isEnabled());
    }

    @Test
    public void compareShowsTheOriginalAndSaveOpensTheSaveScreenWhoseOkClosesTheHub() throws Exception {
        PsActivity activity = start();
        runTool(activity, 1, Color.RED);
        View compare = activity.findViewById(R.id.qib_compare);
        // Pressing compare swaps in the original picture's view and hides the edited one; lifting
        // the finger at 232 brings the edited one back.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_original).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_update).getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_update).getVisibility());

        activity.findViewById(R.id.top_bar_right_image).performClick();
        // Save opens the save screen for a result, passing the current red picture, and the hub
        // stays open until that screen answers.
        ShadowActivity.IntentForResult save = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(PsSaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertTrue(save.intent.getStringExtra("Picture").contains(Integer.toHexString(Color.RED)));
        assertFalse(activity.isFinishing());

        // An OK answer with no data is enough to finish the hub.
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
