/*
 * Shows either the privacy policy or the user agreement in a WebView, picked by the integer "type"
 * extra that start() puts in the launching Intent. initViews sets up the WebView and the top bar,
 * then calls one of two loaders. Each loader asks the server at "api/getPolicyInfo" for a page
 * path and opens it under StartupHelper.serverAddress. It falls back to a bundled HTML asset when
 * the reply code isn't 200 or the request fails. The two loaders differ only in the umengid value
 * they send and the asset they fall back to.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.base.BaseActivity;
import com.camera.edit.mtwo.model.ChannelHelper;
import com.camera.edit.mtwo.model.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import com.camera.edit.mtwo.util.StartupHelper;

import io.reactivex.rxjava3.observers.DisposableObserver;

import k.f.i.p;
import k.f.i.r;

/**
 * 隐私政策页面
 */
public class PrivacyActivity extends BaseActivity {
    
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    
    /**
     * Only 0 means the privacy policy in initViews, so any other type value opens the user
     * agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }
    
    @Override
    protected void initViews() {
        // A missing extra reads as 0, so launching without start() shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be enabled or the evaluateJavascript calls in onPageFinished would not
        // run the page's functions.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 页面加载完成后把公司名和应用名传给页面脚本
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The result string of each script is ignored; both callbacks are empty.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    
                    }
                });
            }
        });
        // The title and the loader are chosen together, so the bar text always matches the
        // document requested.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
    }
    
    /**
     *获取app隐私政策链接
     *
     */
    private void loadPrivacyPolicy() {
        // The dialog is closed in onComplete or onError, not in onNext, so the page load is
        // already started while it is still showing.
        showCancelableLoading("加载中...");
        r request = p.n("api/getPolicyInfo");
        // This umengid value and the privacy_policy.html fallback are the only things that set
        // this method apart from loadUserAgreement.
        request.q("umengid", "com.camera.edit.mtwo");
        request.q("channelId", ChannelHelper.getChannelId());
        request.b(PolicyInfoModel.class).to(h_2.c(this)).a(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissProgressDialog();
            }
        
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                // Only code 200 counts as success; a reply with, say, code 500 loads the bundled
                // privacy_policy.html instead of a server page.
                if (policyInfoModel.getCode() == 200) {
                    // The reply's page path is joined after "m/" on the configured server address.
                    webView.loadUrl(StartupHelper.serverAddress + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }
        
            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissProgressDialog();
                // A failed request still shows the bundled copy, so the screen gets a policy text
                // without a network reply.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }
    
    /**
     *获取app用户使用协议链接
     *
     */
    private void loadUserAgreement() {
        showCancelableLoading("加载中...");
        r request = p.n("api/getPolicyInfo");
        // This umengid value and the user_agreement.html fallback are the only differences from
        // loadPrivacyPolicy.
        request.q("umengid", "com.camera.edit.mtwo.UserRule");
        request.q("channelId", ChannelHelper.getChannelId());
        request.b(PolicyInfoModel.class).to(h_2.c(this)).a(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissProgressDialog();
            }
        
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                // As in loadPrivacyPolicy, any code other than 200 loads the bundled
                // user_agreement.html.
                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl(StartupHelper.serverAddress + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }
        
            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissProgressDialog();
                // Closes the dialog and shows the bundled agreement when the request fails.
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }
    
    private void onBackClicked(View view) {
        // 返回按钮的点击逻辑
        finish(); // 关闭当前 Activity
    }
}
