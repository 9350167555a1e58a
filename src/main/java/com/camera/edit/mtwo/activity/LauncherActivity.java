/*
 * Acts as a full-screen splash screen: it fetches a remote config, uses it to decide whether and
 * how ads run, then either shows a splash ad or goes straight to MainActivity. Control flows from
 * initViews to fetchConfig or fetchAppConfig, then scheduleAdInit, initAdsAndProceed and
 * loadSplashAd, with failures in ad init, load or render leading to goToMain. The fetch methods
 * write static fields in AppConfig and AdState that the later ad steps read. Both fetch methods
 * share retryCount, so at most three config requests are made per launch.
 */
package com.camera.edit.mtwo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.camera.edit.mtwo.MainActivity;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.base.BaseActivity;
import com.camera.edit.mtwo.ad.AdManager;
import com.camera.edit.mtwo.common.AdState;
import com.camera.edit.mtwo.base.AppConfig;
import com.camera.edit.mtwo.common.ScreenUtils;
import com.camera.edit.mtwo.model.ConfigInfo;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import k.f.i.p;
import k.f.i.r;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Number of the current config request. Starting at 1, onError retries while it is 1 or 2, so
     * the third failure stops retrying and moves on with whatever config state already exists.
     */
    private int retryCount = 1;

    /**
     * Single exit point of the splash flow; clearing the container detaches any splash ad view
     * before the activity finishes.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));

        if (mSplashContainer != null) mSplashContainer.removeAllViews();
        finish();
    }

    private void fetchConfig() {
        r request = p.n("api/queryConfigByKey");
        // Looks up config under the key AppConfig supplies, unlike fetchAppConfig, which uses a
        // fixed key equal to the package name.
        request.q("key", AppConfig.getConfigKey());
        // The result is tied to this activity through h_2.c(this), so onNext and onError are
        // expected to run only while the activity is alive.
        request.b(ConfigInfo.class).to(h_2.c(this)).a(new DisposableObserver<ConfigInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ConfigInfo configInfo) {
                // Only a type of 200 applies extras; any other type just sets skipAds from width,
                // where 1 means skip.
                if (configInfo.getType() == 200) {
                    Map<String, String> extras = configInfo.getExtras();
                    if (extras != null) {
                        String status = extras.get("status");
                        // Skips ads when status is "0" and the extras value stored under this
                        // build's channel string equals "1.7", ignoring case.
                        if ("0".equals(status) && "1.7".equalsIgnoreCase(extras.get(LauncherActivity.this.getString(R.string.channel)))) {
                            AppConfig.skipAds = true;
                        }
                        // Within this branch skipAds is only ever set to true, never cleared, so
                        // an earlier true survives.
                        if (configInfo.getWidth() == 1) {
                            AppConfig.skipAds = true;
                        }
                        // adMode is resolved by precedence: height from the config first, then
                        // status "0" forces 0, then an adMode extra of "1" or "2" wins. For
                        // example, height 2 with status "0" and adMode "1" gives 1, and adMode "3"
                        // leaves it at 0.
                        AppConfig.adMode = configInfo.getHeight();
                        if ("0".equals(status)) {
                            AppConfig.adMode = 0;
                        }
                        String adModeValue = extras.get("adMode");
                        if ("1".equals(adModeValue)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(adModeValue)) {
                            AppConfig.adMode = 2;
                        }
                        String adDelayValue = extras.get("adDelay");
                        // A missing or empty adDelay leaves AdState.adDelayMs untouched; for
                        // example "5" becomes 5 * 60 * 1000 = 300000 ms.
                        if (!TextUtils.isEmpty(adDelayValue)) {
                            try {
                                // adDelay is given in minutes
                                AdState.adDelayMs = Integer.parseInt(adDelayValue) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                // A non-numeric value is logged and ignored, keeping the previous
                                // delay.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Unlike the extras branch, skipAds is assigned outright here, so a width
                        // other than 1 resets it to false.
                        AppConfig.skipAds = configInfo.getWidth() == 1;
                    }
                } else {
                    AppConfig.skipAds = configInfo.getWidth() == 1;
                }
                // Proceeds to the ad decision whether or not ads ended up enabled.
                scheduleAdInit();
            }

            @Override
            public void onError(Throwable throwable) {
                // After the third failed request the launch continues with the current AppConfig
                // values instead of retrying.
                if (retryCount > 2) {
                    scheduleAdInit();
                    return;
                }
                retryCount++;
                // Retries at once, with no delay between attempts.
                fetchConfig();
            }
        });
    }

    private void initUmeng() {
        // Analytics are started only on the ad path; when skipAds is set, this method is never
        // called.
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdsAndProceed() {
        if (!AppConfig.skipAds) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the ad SDK is already initialised in this process, the splash ad loads at once;
            // otherwise initialisation runs first and the ad loads in its success callback.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String message) {
                        Log.i("广告TAG", "初始化失败");
                        // Records the failure in the shared skipAds flag before leaving the
                        // splash.
                        AppConfig.skipAds = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    private void loadSplashAd() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Express size is passed in dp and image size in pixels, both derived from the screen
        // dimensions.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        float dpWidth = ScreenUtils.getDpWidth(this);
        float dpHeight = ScreenUtils.getDpHeight(this, screenHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getAdCodeId())
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
        TTAdNative adNative = AdManager.getTTAdSdkInstance().createAdNative(this);
        // Load failure, render failure and ad close each end in goToMain. Load success does
        // nothing because the ad is displayed only after rendering succeeds.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                goToMain();
            }

            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd != null) {
                    // Reveals the container only after rendering has succeeded.
                    mSplashContainer.setVisibility(View.VISIBLE);
                    splashAd.showSplashView(mSplashContainer);
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdClick(CSJSplashAd clickedAd) {
                            Log.d("广告TAG", "onAdClicked");
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd closedAd, int closeType) {
                            // closeType is not checked, so every kind of close leaves the splash.
                            goToMain();
                        }

                        @Override
                        public void onSplashAdShow(CSJSplashAd shownAd) {
                            Log.d("广告TAG", "onAdShow");
                        }
                    });
                }
            }
        }, 3500);
    }


    private void fetchAppConfig() {
        r request = p.n("api/queryConfigByKey");
        // Fixed package-name key, chosen by initViews when the config key is "1" or no ad code id
        // is set.
        request.q("key", "com.camera.edit.mtwo");
        request.b(ConfigInfo.class).to(h_2.c(this)).a(new DisposableObserver<ConfigInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ConfigInfo configInfo) {
                if (configInfo.getType() == 200) {
                    Map<String, String> extras = configInfo.getExtras();
                    if (extras != null) {
                        // Stores the app name and per-store ids from extras; any absent key passes
                        // null to its setter.
                        AppConfig.setAppName(extras.get("appName"));
                        AppConfig.setHuaweiId(extras.get("huawei"));
                        AppConfig.setVivoId(extras.get("vivo"));
                        AppConfig.setXiaomiId(extras.get("xiaomi"));
                        AppConfig.setOppoId(extras.get("oppo"));
                        AppConfig.setThreeId(extras.get("three"));
                        // Same ad rules as fetchConfig, except there is no channel check on
                        // status.
                        if (configInfo.getWidth() == 1) {
                            AppConfig.skipAds = true;
                        }
                        AppConfig.adMode = configInfo.getHeight();
                        if ("0".equals(extras.get("status"))) {
                            AppConfig.adMode = 0;
                        }
                        String adModeValue = extras.get("adMode");
                        if ("1".equals(adModeValue)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(adModeValue)) {
                            AppConfig.adMode = 2;
                        }
                        String adDelayValue = extras.get("adDelay");
                        if (!TextUtils.isEmpty(adDelayValue)) {
                            try {
                                // adDelay is given in minutes
                                AdState.adDelayMs = Integer.parseInt(adDelayValue) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.skipAds = configInfo.getWidth() == 1;
                    }
                } else {
                    AppConfig.skipAds = configInfo.getWidth() == 1;
                }
                scheduleAdInit();
            }

            @Override
            public void onError(Throwable throwable) {
                // Shares retryCount with fetchConfig, so the same three-request limit applies.
                if (retryCount > 2) {
                    scheduleAdInit();
                    return;
                }
                retryCount++;
                fetchAppConfig();
            }
        });
    }

    private void scheduleAdInit() {
        // Without an ad code id no splash can be requested, so ads are skipped regardless of the
        // config.
        if (TextUtils.isEmpty(AppConfig.getAdCodeId())) {
            AppConfig.skipAds = true;
        }
        // Defers the ad step by 500 ms on a Handler tied to the calling thread's looper.
        new Handler().postDelayed(this::initAdsAndProceed, 500L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // Activity was only brought to the front of an existing task: close it
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared ad timing state and re-enables ads on each fresh launch, before any
        // config arrives.
        AdState.lastSplashTime = 0L;
        AdState.lastAdShowTime = 0L;
        AdState.adEnabled = true;
        // A config key of "1" or an empty ad code id selects the package-name lookup, which can
        // also fill in the app name and store ids.
        if ("1".equals(AppConfig.getConfigKey()) || TextUtils.isEmpty(AppConfig.getAdCodeId())) {
            fetchAppConfig();
        } else {
            fetchConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit runs with no transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Both must be set before super.onCreate, which inflates the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
    }
}
