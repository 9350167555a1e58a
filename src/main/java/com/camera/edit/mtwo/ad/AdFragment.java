package com.camera.edit.mtwo.ad;

import com.camera.edit.mtwo.base.BaseFragment;

/**
 * Fragment base with the ad gate: a tap records what it asked for, calls requestPendingAction, and the gate then
 * runs runPendingAction.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * Runs the gate, then hands on to runPendingAction.
     */
    protected void requestPendingAction() {
        // Nothing gates here, so the pending action runs at once, within this call.
        runPendingAction();
    }

    /**
     * Overridden by tabs that act on a tap; called once requestPendingAction lets it go on.
     */
    protected void runPendingAction() {
    }
}
