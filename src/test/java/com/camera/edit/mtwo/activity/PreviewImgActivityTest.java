/*
 * Opens the picture preview screen on a 30 by 20 picture written to the app's cache folder and
 * waits until the picture is shown. It then presses the text button in the top bar and checks that
 * the send intent handed to the started activity carries a content URI for that file.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewImgActivityTest {

    @Test
    public void showsThePictureAndShareSendsItsFile() throws Exception {
        TestPictures.shareablePictures();
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 30, 20);
        Intent intent = new Intent(App.getInstance(), PreviewImgActivity.class).putExtra("Picture", picture.getPath());
        // setup() takes the activity through create, start and resume, so its views exist and
        // loading has begun before the wait.
        PreviewImgActivity activity = Robolectric.buildActivity(PreviewImgActivity.class, intent).setup().get();
        ImageView photo = activity.findViewById(R.id.photo_view);
        waitUntil(() -> photo.getDrawable() != null);

        activity.findViewById(R.id.top_bar_right_text).performClick();
        // The started intent carries the actual send intent under EXTRA_INTENT, so that inner
        // intent is the one checked.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content path only has to end with the file's name; what comes before the name is not
        // checked.
        assertTrue(stream.getPath().endsWith(picture.getName()));
    }
}
