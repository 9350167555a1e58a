/*
 * Robolectric tests for the text screen: a dialog takes the text, which becomes a text sticker on
 * a 200 by 200 picture, the typeface list and alpha slider restyle it, and the top-bar right
 * button hands the merged picture to PsSaveActivity. Empty text is refused with a toast while the
 * dialog stays open. With no text added the screen closes at once without starting anything, and
 * after a failed load the shared helper makes the closing check.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;
import com.camera.edit.mtwo.adapter.TypefaceAdapter;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PsTxtActivityTest {

    private PsTxtActivity start() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 200, 200);
        Intent intent = PsTxtActivity.Companion.createIntent(App.getInstance(), picture.getPath());
        PsTxtActivity activity = Robolectric.buildActivity(PsTxtActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);
        return activity;
    }

    @Test
    public void emptyTextIsRefusedThenTheTextBecomesAStickerInTheChosenTypefaceMergedOntoThePicture() throws Exception {
        PsTxtActivity activity = start();

        activity.findViewById(R.id.ps_txt_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // The dialog's first button, pressed with an empty field, must only show the toast and
        // keep the dialog open.
        TestPictures.find(content, Button.class).performClick();
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        TestPictures.find(content, EditText.class).setText("HELLO");
        TestPictures.find(content, Button.class).performClick();
        // With text entered, the same button closes the dialog and leaves a TextSticker as the
        // sticker view's current sticker.
        assertFalse(dialog.isShowing());
        StickerView stickers = activity.findViewById(R.id.sticker);
        TextSticker text = (TextSticker) stickers.getCurrentSticker();
        // The default typeface and the two in the assets' typeface folder.
        RecyclerView typefaces = activity.findViewById(R.id.recycler_typeface);
        waitUntil(() -> typefaces.getAdapter().getItemCount() == 3);
        // Item 2 is a typeface from the assets, not Typeface.DEFAULT, and tapping it applies that
        // same object to the sticker.
        TestPictures.clickItem(typefaces, 2);
        Typeface chosen = ((TypefaceAdapter) typefaces.getAdapter()).getItem(2);
        assertNotEquals(Typeface.DEFAULT, chosen);
        assertEquals(chosen, text.getTypeface());
        SeekBar alpha = activity.findViewById(R.id.sb_alpha);
        // setProgress alone does not reach onStopTrackingTouch, which Android fires only on a user
        // touch, so the test calls the listener itself.
        alpha.setProgress(0);
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        // At progress 0 the text alpha is 55, not 0, so the slider at its low end does not make
        // the text fully transparent.
        assertEquals(55, text.getTextAlpha());
        // Restored to 100, with the listener called again, before the picture is saved.
        alpha.setProgress(100);
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = TestPictures.read(next.getStringExtra("Picture"));
        // Counts pixels on the middle row, y = 100, that differ from the picture's green; any
        // drawn text makes the count positive.
        int changed = 0;
        for (int x = 0; x < 200; x++) {
            if (result.getPixel(x, 100) != Color.GREEN) {
                changed++;
            }
        }
        assertTrue(changed > 0);
        // The point (100, 5), near the top edge, must still be green, so the text is not drawn
        // there.
        assertEquals(Color.GREEN, result.getPixel(100, 5));
    }

    @Test
    public void sureWithNoTextCloses() throws Exception {
        PsTxtActivity activity = start();

        activity.findViewById(R.id.top_bar_right_image).performClick();
        // No wait is needed: with no text the screen finishes within the click.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sureAfterAFailedLoadSavesNothing() {
        Intent intent = PsTxtActivity.Companion.createIntent(App.getInstance(), TestPictures.missing());
        PsTxtActivity activity = Robolectric.buildActivity(PsTxtActivity.class, intent).setup().get();
        // The text below is added after the load has failed.
        TestPictures.waitForLoadError();
        activity.findViewById(R.id.ps_txt_add).performClick();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestPictures.find(content, EditText.class).setText("HELLO");
        TestPictures.find(content, Button.class).performClick();

        TestPictures.assertSureSavesNothing(activity);
    }
}
