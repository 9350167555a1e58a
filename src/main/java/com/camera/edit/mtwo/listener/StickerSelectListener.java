package com.camera.edit.mtwo.listener;

import com.camera.edit.mtwo.model.TipItem;

/**
 * Told which tip the user tapped.
 */
public interface StickerSelectListener {
    /**
     * Gets the TipItem of the entry that was tapped.
     */
    void onTipSelected(TipItem item);
}
