/*
 * Base for the app's fragments. onCreateView inflates getLayoutId, binds ButterKnife fields to
 * that view and calls initViews. onViewCreated then calls lazyLoadData once per fragment instance.
 * Request code 1025 in onActivityResult goes to onTurnSystemPermissionBack, and onDestroy drops
 * any EventBus registration and cancels the dialog fields if they are set.
 */
package com.camera.edit.mtwo.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends androidx.fragment.app.Fragment {

    protected FragmentActivity activity;
    protected Context appContext;

    // fragment view加载标志
    private boolean pendingLazyLoad = true;
    private QMUITipDialog progressDialog, tipDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity and appContext are refreshed each time the view is created, and initViews runs
        // only after ButterKnife has bound its fields.
        activity = getActivity();
        appContext = getContext();
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (pendingLazyLoad) {
            // 仅在首次创建视图时加载
            lazyLoadData();
            // Cleared after the first lazyLoadData call, so creating the view again later does not
            // load again.
            pendingLazyLoad = false;
        }
    }

    /**
     * 视图控件初始化后，执行接口的加载
     */
    protected void lazyLoadData() {
    }

    protected void onTurnSystemPermissionBack(){
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes are ignored here; unlike BaseActivity there is no
        // onOtherActivityResult hook.
        if (1025 == requestCode){
            // 处理从设置页面返回的情况
            onTurnSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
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
