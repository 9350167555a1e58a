package com.camera.edit.mtwo.ad;

import android.view.ViewGroup;

import com.camera.edit.mtwo.base.BaseActivity;

/**
 * Screen base with the ad hooks: banner containers and the gate before a save.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * The banner's two containers; the ad service is a stand-in with no banner, so nothing goes into them.
     */
    protected void setupContainers(ViewGroup first, ViewGroup second) {
    }

    /**
     * Runs the gate before a save, then hands on to onSaveReady.
     */
    protected void requestSave() {
        // No gate is shown here, so onSaveReady runs at once, within this call.
        onSaveReady();
    }

    /**
     * Overridden by screens that save; called once requestSave lets the save go on.
     */
    protected void onSaveReady() {
    }
}
