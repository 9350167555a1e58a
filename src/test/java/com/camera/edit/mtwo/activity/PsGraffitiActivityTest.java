/*
 * Checks the doodle screen on a 100 by 100 green picture. One test draws a horizontal brush
 * stroke, switches to the second mode, which erases, and draws a vertical stroke across the first;
 * the save screen must then get the picture with the strokes merged in. The other test undoes its
 * only stroke and expects confirm to close without opening anything.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsGraffitiActivityTest {

    private PsGraffitiActivity start() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 100, 100);
        Intent intent = PsGraffitiActivity.Companion.newIntent(App.getInstance(), picture.getPath());
        PsGraffitiActivity activity = Robolectric.buildActivity(PsGraffitiActivity.class, intent).setup().get();
        // The test takes the board turning visible as the sign that the picture is ready to draw
        // on.
        waitUntil(() -> activity.findViewById(R.id.graffiti).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void strokesAndTheEraserAreCombinedWithThePicture() throws Exception {
        PsGraffitiActivity activity = start();
        View board = activity.findViewById(R.id.graffiti);
        float w = board.getWidth();
        float h = board.getHeight();
        // A brush stroke along the middle row, from 10% to 90% of the board's width.
        TestPictures.drag(board, w * 0.1f, h / 2, w * 0.5f, h / 2, w * 0.9f, h / 2);
        ((RadioGroup) activity.findViewById(R.id.radioGroup)).check(R.id.rb_graffiti2);
        // After switching to the second mode, this stroke runs downward at 70% of the width and
        // crosses the first.
        TestPictures.drag(board, w * 0.7f, h * 0.1f, w * 0.7f, h / 2, w * 0.7f, h * 0.9f);

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = TestPictures.read(next.getStringExtra("Picture"));
        // The brush is cyan; where the eraser crossed, and away from the strokes, the picture shows.
        assertEquals(Color.CYAN, result.getPixel(30, 50));
        assertEquals(Color.GREEN, result.getPixel(70, 50));
        assertEquals(Color.GREEN, result.getPixel(30, 10));
    }

    @Test
    public void undoneStrokesLeaveNothingAndSureCloses() throws Exception {
        PsGraffitiActivity activity = start();
        View board = activity.findViewById(R.id.graffiti);
        TestPictures.drag(board, 10, 10, 60, 60);
        // btnBack takes back the last stroke, which here is the only one.
        activity.findViewById(R.id.btnBack).performClick();

        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(activity.isFinishing());
        // With no stroke left, confirm finishes at once and starts no save screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
