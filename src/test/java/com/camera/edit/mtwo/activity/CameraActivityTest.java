/*
 * Drives the camera screen under Robolectric and checks two kinds of output: the settings stored
 * in the "sp_camear" preferences and the pictures written to the app's image folder. Each test
 * builds the activity and waits until the preview frame holds one child before it clicks anything.
 * Then it presses toolbar buttons and the shutter. Tests that take a picture wait until the
 * activity is finishing, and only then read the preferences and the file. The zero count asserted
 * before the shutter fires relies on the folder holding no picture yet.
 */
package com.camera.edit.mtwo.activity;

import static com.camera.edit.mtwo.TestPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * listFiles returns null when the folder is missing or can't be listed, so that case becomes
     * an empty array and counts as zero photos.
     */
    private static File[] photos() {
        File[] files = new File(App.getInstance().getImgPath()).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void aFilteredTimedPhotoIsSavedAndTheSettingsAreRemembered() throws Exception {
        // Both permissions are granted up front; without them the screen shows its empty view
        // instead of a preview, as the last test checks.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        FrameLayout preview = activity.findViewById(R.id.fl_camera);
        // The preview frame gets its single child only once the camera has started, so clicks
        // before this point could reach a screen with no camera.
        waitUntil(() -> preview.getChildCount() == 1);
        SharedPreferences settings = activity.getSharedPreferences("sp_camear", Context.MODE_PRIVATE);

        activity.findViewById(R.id.qib_size).performClick();
        PopupWindow sizes = shadowOf(App.getInstance()).getLatestPopupWindow();
        View square = TestPictures.withText(sizes.getContentView(), "1:1");
        // The label text may not carry the click listener itself, so the loop climbs to the
        // nearest ancestor that has one, which is the row the popup reacts to.
        while (!square.hasOnClickListeners()) {
            square = (View) square.getParent();
        }
        square.performClick();
        // Switching the camera flips the facing, which is why camera_is_back is read back as false
        // below.
        activity.findViewById(R.id.qib_switch_camera).performClick();
        activity.findViewById(R.id.qib_filter).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_filter).getVisibility());
        // Entry 2 of the camera's list is FILTER_TYPES[3], GRAY.
        TestPictures.clickItem(activity.findViewById(R.id.recycler_camera_filter), 2);
        // One press sets the countdown value that is stored as 3 below, so the shutter waits
        // instead of saving at once.
        activity.findViewById(R.id.qib_countdown).performClick();
        activity.findViewById(R.id.qib_flash).performClick();
        assertFalse(activity.findViewById(R.id.qib_flash).isSelected());

        activity.findViewById(R.id.qib_take_photo).performClick();
        // No file exists right after the shutter, which shows the countdown is delaying the
        // capture.
        assertEquals(0, photos().length);
        // Advancing the main looper by 4 seconds lets a 3-second countdown run out; waitUntil then
        // covers the saving that ends the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitUntil(activity::isFinishing);

        // The 1:1 size is stored as 3, and the filter is stored as its list position 2 rather than
        // as the FILTER_TYPES index.
        assertEquals(3, settings.getInt("camera_size", -1));
        assertEquals(3, settings.getInt("camera_count_down", -1));
        assertFalse(settings.getBoolean("camera_is_back", true));
        assertEquals(2, settings.getInt("camera_filter", -1));
        assertEquals(1, photos().length);
        Bitmap photo = TestPictures.read(photos()[0].getPath());
        // A gray filter gives the centre pixel equal red, green and blue, so each pair may differ
        // by at most 1, the delta passed to assertEquals, to allow for rounding.
        int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.green(pixel), Color.blue(pixel), 1);
    }

    @Test
    public void theOriginalClearsTheFilterAndTheShutterSavesAtOnce() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        FrameLayout preview = activity.findViewById(R.id.fl_camera);
        waitUntil(() -> preview.getChildCount() == 1);

        activity.findViewById(R.id.qib_filter).performClick();
        TestPictures.clickItem(activity.findViewById(R.id.recycler_camera_filter), 2);
        // Picking the original after a filter clears that filter and shows its check mark.
        activity.findViewById(R.id.qiv2_filter_original).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qiv2_filter_original_check).getVisibility());
        // Back first closes the open filter panel rather than the activity, so isFinishing is
        // still false.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_filter).getVisibility());
        assertFalse(activity.isFinishing());

        // No countdown is set here, so the shutter saves straight away and waitUntil alone is
        // enough, with no clock advance.
        activity.findViewById(R.id.qib_take_photo).performClick();
        waitUntil(activity::isFinishing);
        // A stored -1 marks no filter; reading with a default of 0 makes sure the value was really
        // written.
        assertEquals(-1, activity.getSharedPreferences("sp_camear", Context.MODE_PRIVATE).getInt("camera_filter", 0));
        Bitmap photo = TestPictures.read(photos()[0].getPath());
        int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Unlike the gray result of the first test, the unfiltered picture keeps different red and
        // blue values at its centre.
        assertNotEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void withoutPermissionsTheEmptyViewAsksForThemAndNoCameraStarts() {
        // No permissions are granted here, so the screen falls back to its empty view and the
        // preview frame stays empty.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_camera)).getChildCount());
        // The button inside the empty view is found by its label, and clicking it must request at
        // least one permission.
        View grant = TestPictures.withText(activity.findViewById(R.id.empty_view), "去授权");
        grant.performClick();
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);
        assertEquals(0, photos().length);
    }
}
