/*
 * Robolectric tests for the save screen, which copies a picture into the app's save folder, can
 * share it through the system chooser, and finishes when done. The helper saved lists that folder
 * after each step; counting its files shows whether a step copied the picture, and the share test
 * checks that sharing and then saving leave a single copy.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PsSaveActivityTest {

    /**
     * Builds and sets up the screen for a picture path; callers take the activity with get.
     */
    private ActivityController<PsSaveActivity> start(String picture) {
        Intent intent = PsSaveActivity.companion.createIntent(App.getInstance(), picture);
        return Robolectric.buildActivity(PsSaveActivity.class, intent).setup();
    }

    /**
     * listFiles gives null when the folder does not exist yet, which becomes an empty array so a
     * fresh run counts 0 saved files.
     */
    private File[] saved() {
        File[] files = new File(App.getInstance().getImgPath()).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveCopiesThePictureIntoTheSaveFolderAndCloses() throws Exception {
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 30, 20);
        PsSaveActivity activity = start(picture.getPath()).get();

        activity.findViewById(R.id.saveButton).performClick();
        waitUntil(activity::isFinishing);

        File[] files = saved();
        assertEquals(1, files.length);
        // The saved file must be a byte-for-byte copy of the source, not a re-encoded picture.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(files[0].toPath()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void shareSavesOnceThenSendsTheFileAndSaveDoesNotCopyAgain() throws Exception {
        TestPictures.shareablePictures();
        File picture = TestPictures.write(App.getInstance().getCacheDir(), 30, 20);
        PsSaveActivity activity = start(picture.getPath()).get();

        activity.findViewById(R.id.shareButton).performClick();
        // The chooser starts later, so the test peeks without taking it, then takes it on the next
        // line; the send intent sits inside it as EXTRA_INTENT.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(1, saved().length);
        // The content URI's path ends with the name of the file the share step saved.
        assertTrue(stream.getPath().endsWith(saved()[0].getName()));

        activity.findViewById(R.id.saveButton).performClick();
        // Saving after sharing finishes within the click, with no wait, and the folder still holds
        // one file, so no second copy is made.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, saved().length);
    }

    @Test
    public void withoutAPictureTheScreenCloses() {
        // Started with no intent extras, the screen finishes during setup.
        PsSaveActivity activity = Robolectric.buildActivity(PsSaveActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
