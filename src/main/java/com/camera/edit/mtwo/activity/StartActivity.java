/*
 * Entry screen that shows the start dialog when StartDialog reports that it is needed, and
 * otherwise goes straight to LauncherActivity. Confirming the dialog also opens LauncherActivity,
 * while cancelling only closes this screen. Every path ends with this activity calling finish.
 */
package com.camera.edit.mtwo.activity;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.base.BaseActivity;
import com.camera.edit.mtwo.view.StartDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        boolean hasPageShow = StartDialog.showIfNeeded(this, new StartDialog.Callback() {
            @Override
            public void onConfirm() {
                AnkoInternals.internalStartActivity(StartActivity.this,  LauncherActivity.class, new Pair[0]);
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        // A false return is treated as "no dialog shown", so navigation happens here instead of in
        // onConfirm.
        if (!hasPageShow) {
            AnkoInternals.internalStartActivity(StartActivity.this,  LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
