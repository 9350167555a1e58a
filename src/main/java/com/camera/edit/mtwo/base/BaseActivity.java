/*
 * Base for the app's activities. onCreate applies the status-bar style chosen by isImmersive,
 * plays the forward transition and runs onBeforeContentView. It then inflates getLayoutId and
 * binds views with ButterKnife, and only after that calls initViews, so subclasses can use bound
 * fields there. finish plays the matching back transition. Two QMUI tip dialogs are kept in
 * fields, one for loading and one for short messages; onDestroy cancels both and drops any
 * EventBus registration. onActivityResult sends request code 1025 to onTurnSystemPermissionBack
 * and every other code to onOtherActivityResult.
 */
package com.camera.edit.mtwo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.camera.edit.mtwo.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import lib.ui.core.util.StatusBarUtil;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Both fields point at this activity once onCreate has run and are null before that.
     */
    protected BaseActivity hostActivity;
    protected Context appContext;
    private QMUITipDialog progressDialog, tipDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void onBeforeInit() {
    }

    protected void onBeforeContentView() {

    }

    /**
     * Subclasses return false to get StatusBarUtil.applyDefault instead of the immersive style.
     */
    public boolean isImmersive() {
        return true;
    }

    /**
     * Dismisses any progress dialog still showing before the new one replaces it.
     */
    protected void showCancelableLoading(String msg) {
        dismissProgressDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void showLoading() {
        showNonCancelableLoading("");
    }

    /**
     * Same as the cancelable variant except the dialog is built with create(false).
     */
    protected void showNonCancelableLoading(String msg) {
        dismissProgressDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        progressDialog = builder.create(false);
        progressDialog.show();
    }

    /**
     * The field keeps the dismissed dialog, so later calls dismiss the same instance again.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showTipThenDismiss(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        // The dismissal is posted on the given view's queue and runs about 1000 ms later.
        // dismissTipDialog checks isShowing, so a tip already closed some other way is left alone.
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void onTurnSystemPermissionBack(){
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
        // do nothing
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the back animations replace the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1025:
                // 处理从设置页面返回的情况
                onTurnSystemPermissionBack();
                break;
            default:
                onOtherActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            StatusBarUtil.applyImmersive(this);
        } else {
            StatusBarUtil.applyDefault(this);
        }
        appContext = this;
        hostActivity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onBeforeContentView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Only activities registered with EventBus are unregistered, so subclasses need not do it
        // themselves.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
