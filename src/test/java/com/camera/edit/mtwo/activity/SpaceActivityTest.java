/*
 * Robolectric test for the spacing screen on a 100 by 100 picture: it opens SpaceRatioActivity
 * from item 5 of the tool list, feeds back a 4:3 ratio, moves the quality slider and checks the
 * rendered picture that is sent to PsSaveActivity.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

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
public class SpaceActivityTest {

    @Test
    public void qualityPadsThePictureAReturnedRatioShapesItAndSaveRendersIt() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 100, 100);
        Intent intent = new Intent(App.getInstance(), SpaceActivity.class).putExtra("Picture", picture.getPath());
        SpaceActivity activity = Robolectric.buildActivity(SpaceActivity.class, intent).setup().get();
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.image_update)).getDrawable() != null);
        View area = activity.findViewById(R.id.fl_picture);

        // The click goes to the qib_item child of item 5, which starts SpaceRatioActivity for a
        // result.
        TestPictures.clickItemChild(activity.findViewById(R.id.recycler_space), 5, R.id.qib_item);
        ShadowActivity.IntentForResult ratio = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(SpaceRatioActivity.class.getName(), ratio.intent.getComponent().getClassName());
        ToolParams model = new ToolParams();
        model.setRatio("4:3");
        // Result code 1 with a ToolParams under Model, the same shape SpaceRatioActivity returns
        // in its own test.
        shadowOf(activity).receiveResult(ratio.intent, 1, new Intent().putExtra("Model", model));
        // Takes the ratio launch off the queue so the later peek sees only the save launch.
        shadowOf(activity).getNextStartedActivityForResult();
        // A 4:3 area satisfies width * 3 = height * 4, for example 400 by 300 gives 1200 on both
        // sides; 4 pixels of slack allow for rounding.
        waitUntil(() -> Math.abs(area.getWidth() * 3 - area.getHeight() * 4) <= 4);
        ((SeekBar) activity.findViewById(R.id.seek_quality)).setProgress(40);
        // Read after the quality change, then used below to sample the middle of the top padding
        // band.
        int padding = activity.findViewById(R.id.image_update).getPaddingTop();

        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent save = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        Bitmap saved = TestPictures.read(save.getStringExtra("Picture"));
        // The saved picture is as wide as the on-screen area.
        assertEquals(area.getWidth(), saved.getWidth());
        // Halfway into the top padding the picture is white, while its centre keeps the source
        // green.
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, padding / 2));
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
