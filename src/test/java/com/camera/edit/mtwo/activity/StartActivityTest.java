/*
 * Robolectric tests for the start screen's consent dialog: agreeing closes the screen and starts
 * LauncherActivity, and the agreement is remembered so a later start skips the dialog; disagreeing
 * closes the screen without starting anything.
 */
package com.camera.edit.mtwo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.camera.edit.mtwo.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Finds the view showing the given text in the latest dialog and walks up its parents to the
     * first one with a click listener, since the text view itself may not be the clickable one.
     */
    private static void press(String action) {
        Dialog consent = ShadowDialog.getLatestDialog();
        View button = TestPictures.withText(consent.getWindow().getDecorView(), action);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
    }

    @Test
    public void agreeingOpensTheLauncherAndLaterStartsSkipTheDialog() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(first.isFinishing());

        press("同意");
        assertTrue(first.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Clears the recorded dialog so that a null latest dialog proves the second start showed
        // none.
        ShadowDialog.reset();
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // With consent stored, the second start finishes and goes straight to the launcher.
        assertTrue(second.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        press("不同意");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
