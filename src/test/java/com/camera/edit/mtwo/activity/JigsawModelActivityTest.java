/*
 * Walks the puzzle flow across two screens. The template screen refuses to go on until a template
 * is picked, then opens a picker that allows several pictures. The pictures that come back in
 * ClipData start the puzzle screen. That screen is built from the exact intent the first one
 * started and shows the pictures in the template's cells. Its right text button writes a rendering
 * and opens the save screen with the file's path.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.camera.edit.mtwo.bitmap.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JigsawModelActivityTest {

    @Test
    public void aTemplateAndItsPicturesMakeAPuzzleThatIsSaved() throws Exception {
        JigsawModelActivity activity = Robolectric.buildActivity(JigsawModelActivity.class).setup().get();
        RecyclerView templates = activity.findViewById(R.id.recycler_jigsaw);
        // Templates load asynchronously, so the list is usable only once it has an adapter.
        waitUntil(() -> templates.getAdapter() != null);

        // With no template chosen, this button shows a dialog and starts no picker.
        activity.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        // The first template cuts two columns.
        TestPictures.clickItem(templates, 0);
        activity.findViewById(R.id.top_bar_right_text).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
        // The picker must allow several pictures, one for each cell.
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        File red = TestPictures.write(App.getInstance().getCacheDir(), 50, 50, Color.RED);
        File blue = TestPictures.write(App.getInstance().getCacheDir(), 50, 50, Color.BLUE);
        // Each picture travels as a file Uri in ClipData, red first so that it fills the left
        // column.
        ClipData clip = ClipData.newRawUri("pictures", Uri.fromFile(red));
        clip.addItem(new ClipData.Item(Uri.fromFile(blue)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The template screen finishes as soon as it hands the pictures on.
        assertTrue(activity.isFinishing());
        Intent jigsaw = shadowOf(activity).getNextStartedActivity();
        assertEquals(JigsawActivity.class.getName(), jigsaw.getComponent().getClassName());

        // Building the puzzle screen from the captured intent carries the picked Uris across.
        JigsawActivity puzzle = Robolectric.buildActivity(JigsawActivity.class, jigsaw).setup().get();
        // Pictures reach the puzzle view asynchronously, so the view is drawn to a bitmap and
        // polled until the left column's centre, a quarter of the width in, is red.
        waitUntil(() -> {
            Bitmap shown = BitmapUtils.viewToBitmap(puzzle.findViewById(R.id.puzzle_view));
            return shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2) == Color.RED;
        });
        puzzle.findViewById(R.id.top_bar_right_text).performClick();
        waitUntil(puzzle::isFinishing);
        Intent save = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        Bitmap saved = TestPictures.read(save.getStringExtra("Picture"));
        // The quarter and three-quarter points fall in the left and right columns, so they must
        // hold red and blue in the order the pictures were picked.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2));
    }
}
