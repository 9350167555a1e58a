/*
 * Checks the adjust screen, which edits a 40 by 30 picture with a slider and a row of tabs and
 * shows the current value in a text field. Dragging the slider to the right must brighten both the
 * shown picture and the returned one. Switching tabs without moving the slider must let the screen
 * close with RESULT_CANCELED and no result intent.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.zero.magicshow.core.widget.MagicImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsAdjustActivityTest {

    private PsAdjustActivity start() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 40, 30);
        Intent intent = PsAdjustActivity.companion.newIntent(App.getInstance(), picture.getPath());
        PsAdjustActivity activity = Robolectric.buildActivity(PsAdjustActivity.class, intent).setup().get();
        MagicImageView image = activity.findViewById(R.id.magic_image);
        waitUntil(() -> image.getBitmap() != null);
        return activity;
    }

    /**
     * Sums the three channels as a rough brightness, from 0 for black to 765 for white.
     */
    private static int brightness(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    @Test
    public void brightnessUpReturnsABrighterPicture() throws Exception {
        PsAdjustActivity activity = start();
        MagicImageView image = activity.findViewById(R.id.magic_image);
        // Pixel (20, 15) is the centre of the 40 by 30 picture.
        int before = brightness(image.getBitmap().getPixel(20, 15));

        View slider = activity.findViewById(R.id.two_line_seek_bar);
        // The drag goes from the slider's middle to three quarters of its width at a fixed height,
        // and the text field must then show a value above zero.
        TestPictures.drag(slider, slider.getWidth() / 2f, 10, slider.getWidth() * 0.75f, 10, slider.getWidth() * 0.75f, 10);
        assertTrue(brightness(image.getBitmap().getPixel(20, 15)) > before);
        assertTrue(Float.parseFloat(((TextView) activity.findViewById(R.id.tv_adjust)).getText().toString()) > 0);

        activity.findViewById(R.id.top_bar_right_image).performClick();
        // Finishing can come after the click returns, hence the wait before the result is read.
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = TestPictures.read(shadowOf(activity).getResultIntent().getStringExtra("Picture"));
        assertTrue(brightness(result.getPixel(20, 15)) > before);
    }

    @Test
    public void eachTabShowsItsDefaultAndNoChangeClosesWithoutAResult() throws Exception {
        PsAdjustActivity activity = start();
        TextView value = activity.findViewById(R.id.tv_adjust);
        RadioGroup tabs = activity.findViewById(R.id.rg_adjust);

        tabs.check(R.id.rb_adjust_contrast);
        // Each tab shows its own starting value, -50.0 for contrast and 0.0 for hue, so switching
        // tabs alone does not count as an edit.
        assertEquals("-50.0", value.getText().toString());
        tabs.check(R.id.rb_adjust_hue);
        assertEquals("0.0", value.getText().toString());

        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
