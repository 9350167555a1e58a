/*
 * Fills PrivacyActivity's webView and topBar fields from the given root view by id when
 * constructed.
 */
package com.camera.edit.mtwo.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camera.edit.mtwo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        // Each lookup is required: a missing id or a view of the wrong type fails here instead of
        // leaving the field null.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Nothing is cleared here, so both fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
