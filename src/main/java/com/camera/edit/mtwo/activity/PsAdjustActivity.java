/*
 * Lets the user apply six image adjustments (brightness, contrast, exposure, hue, saturation,
 * sharpening) to one picture, previews them live and saves the result. initViews builds the top
 * bar, loads the bitmap into the GL image view through showBitmap and calls setupListeners. The
 * radio group sets mode and puts back that adjustment's stored slider value, and each slider move
 * goes through mapAdjustValue and scaleToRange before reaching the image view with the current
 * mode. The six raw slider fields are shared state: switching tabs restores them, and the confirm
 * button compares them to their defaults. onSaveReady hands off to saveImage, which saves on a
 * worker thread and then sets the activity result and finishes on the UI thread.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ResourceIds;
import com.camera.edit.mtwo.bitmap.BitmapUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.core.widget.TwoLineSeekBar;

import common.camera.core.filter.base.type.FilterType;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.HashMap;

/**
 * 调整页面：提供亮度、对比度、曝光、色相、饱和度、锐化等调节，实时预览并保存。
 */
public final class PsAdjustActivity extends BasePictureActivity {
    /**
     * Shared launcher used to build the start intent. The marker-argument constructor only
     * delegates to the private one.
     */
    public static final Launcher companion = new Launcher(null);

    /**
     * 当前调整类型，决定调节滑块改变的是哪项滤镜效果。
     */
    private FilterType mode = FilterType.BRIGHTNESS;
    /**
     * Raw slider value for brightness, in -100..100, kept so switching back to this tab restores
     * the slider and label.
     */
    private float brightness;
    /**
     * Starts at -50, the same start value the contrast branch passes to the seek bar. Through
     * mapAdjustValue, -50 gives (−50+100)/2 = 25, then 4 × 25/100 + 0 = 1.0.
     */
    private float contrast = -50.0f;
    private float exposure;
    /**
     * Lazily created map from view id to view, filled by findViewCached.
     */
    private HashMap viewCache;
    /**
     * Raw hue slider value; unlike the others its bar is set up over 0..360.
     */
    private float hue;
    private float saturation;
    private float sharpness;

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The picture argument must not be null. The context is passed straight to the Intent
         * constructor.
         */
        public final Intent newIntent(Context context, String str) {
            Intrinsics.checkNotNullParameter(str, "picture");
            Intent intent = new Intent(context, PsAdjustActivity.class);
            // The path is stored under the extra key "Picture".
            intent.putExtra("Picture", str);
            return intent;
        }
    }

    /**
     * Runs the save off the main thread behind a loading indicator, then returns the saved path to
     * the caller and closes the screen.
     */
    private final void saveImage() {
        showLoading();
        // Starts a daemon thread right away, with no name or class loader and default priority.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            ((MagicImageView) findViewCached(ResourceIds.magic_image)).i();
            try {
                // Waits one second before the bitmap is read from the image view.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt during the wait is rethrown as is, and the save is abandoned.
                throw PsAdjustActivity.<RuntimeException>sneakyThrow(e);
            }
            // The view is read again from the cache; findViewCached returns the same stored
            // instance.
            MagicImageView magicImageView = (MagicImageView) findViewCached(ResourceIds.magic_image);
            Intrinsics.checkNotNullExpressionValue(magicImageView, "magic_image");
            Bitmap bitmap = magicImageView.getBitmap();
            App app = App.getInstance();
            Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
            // The bitmap is written under the app's image path, and the returned path becomes the
            // result.
            String picture = BitmapUtils.saveBitmap(appContext, bitmap, app.getImgPath());
            // dismissProgressDialog, setResult and finish touch the activity, so they are posted back to the
            // main thread.
            runOnUiThread(() -> {
                dismissProgressDialog();
                Intrinsics.checkNotNullExpressionValue(picture, "picture");
                // The intent carries the saved file's path.
                setResult(RESULT_OK, createPictureIntent(picture));
                finish();
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * 将受检异常原样抛出，不做包装。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the same throwable is thrown without being wrapped; the
        // declared return type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Records the raw slider value for the checked tab and turns it into that filter's value.
     * Every tab except hue maps -100..100 to a 0..100 percent and then to the filter's range.
     * Example for brightness at 50: (50+100)/2 = 75, then 1.0 × 75/100 − 0.5 = 0.25.
     */
    private final float mapAdjustValue(float f) {
        RadioGroup radioGroup = (RadioGroup) findViewCached(ResourceIds.rg_adjust);
        Intrinsics.checkNotNullExpressionValue(radioGroup, "rg_adjust");
        // Reads the checked radio button, not mode, so the two must stay in step through the radio
        // listener.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_adjust_brightness:
                this.brightness = f;
                // At the 0 default, brightness maps to 50%, which is 0.0 in -0.5..0.5.
                return scaleToRange(MathKt.roundToInt((f + 100) / 2), -0.5f, 0.5f);
            case R.id.rb_adjust_contrast:
                this.contrast = f;
                // Contrast 0..4: the -50 default gives 1.0, and 100 gives 4.0.
                return scaleToRange(MathKt.roundToInt((f + 100) / 2), 0.0f, 4.0f);
            case R.id.rb_adjust_exposure:
                this.exposure = f;
                return scaleToRange(MathKt.roundToInt((f + 100) / 2), -2.0f, 2.0f);
            case R.id.rb_adjust_hue:
                this.hue = f;
                // Hue 0..360 is turned into a whole percent and back, so 180 gives 50, which gives
                // 180. Small steps are rounded, so 1 gives 0 and then 0.0.
                return scaleToRange(MathKt.roundToInt(100 * f / 360.0f), 0.0f, 360.0f);
            case R.id.rb_adjust_saturation:
                this.saturation = f;
                // At 0, saturation maps to 50%, which is 1.0 in 0..2.
                return scaleToRange(MathKt.roundToInt((f + 100) / 2), 0.0f, 2.0f);
            case R.id.rb_adjust_sharpening:
                this.sharpness = f;
                // At 0, sharpness maps to 50%, which is 0.0 in -4..4.
                return scaleToRange(MathKt.roundToInt((f + 100) / 2), -4.0f, 4.0f);
            // An unchecked group or an unknown id gives 0 and stores no raw value.
            default:
                return 0.0f;
        }
    }

    /**
     * Connects the tab selector and the seek bar. The radio listener swaps mode and resets the
     * bar, and the seek listener sends the mapped value to the image view.
     */
    private final void setupListeners() {
        ((RadioGroup) findViewCached(ResourceIds.rg_adjust)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch sets mode, resets and sets up the bar with that tab's range and
                // start value, then puts back the stored raw value on the bar and in the label.
                switch (i) {
                    case R.id.rb_adjust_brightness: {
                        PsAdjustActivity.this.mode = FilterType.BRIGHTNESS;
                        TwoLineSeekBar twoLineSeekBar = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        twoLineSeekBar.w();
                        ((TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar)).x(-100, 100, 0, 1.0f);
                        TwoLineSeekBar twoLineSeekBar2 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        Intrinsics.checkNotNullExpressionValue(twoLineSeekBar2, "two_line_seek_bar");
                        // Restores this tab's last value instead of the start value just passed to
                        // the bar.
                        twoLineSeekBar2.setValue(PsAdjustActivity.this.brightness);
                        TextView textView2 = (TextView) findViewCached(ResourceIds.tv_adjust);
                        Intrinsics.checkNotNullExpressionValue(textView2, "tv_adjust");
                        textView2.setText(String.valueOf(PsAdjustActivity.this.brightness));
                        return;
                    }
                    case R.id.rb_adjust_contrast: {
                        PsAdjustActivity.this.mode = FilterType.CONTRAST;
                        TwoLineSeekBar twoLineSeekBar3 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        twoLineSeekBar3.w();
                        ((TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar)).x(-100, 100, -50, 1.0f);
                        TwoLineSeekBar twoLineSeekBar4 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        Intrinsics.checkNotNullExpressionValue(twoLineSeekBar4, "two_line_seek_bar");
                        // Contrast passes -50 as its start value, where the other tabs pass 0, to
                        // match its field's default.
                        twoLineSeekBar4.setValue(PsAdjustActivity.this.contrast);
                        TextView textView3 = (TextView) findViewCached(ResourceIds.tv_adjust);
                        Intrinsics.checkNotNullExpressionValue(textView3, "tv_adjust");
                        textView3.setText(String.valueOf(PsAdjustActivity.this.contrast));
                        return;
                    }
                    case R.id.rb_adjust_exposure: {
                        PsAdjustActivity.this.mode = FilterType.EXPOSURE;
                        TwoLineSeekBar twoLineSeekBar5 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        twoLineSeekBar5.w();
                        ((TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar)).x(-100, 100, 0, 1.0f);
                        TwoLineSeekBar twoLineSeekBar6 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        Intrinsics.checkNotNullExpressionValue(twoLineSeekBar6, "two_line_seek_bar");
                        twoLineSeekBar6.setValue(PsAdjustActivity.this.exposure);
                        TextView textView4 = (TextView) findViewCached(ResourceIds.tv_adjust);
                        Intrinsics.checkNotNullExpressionValue(textView4, "tv_adjust");
                        textView4.setText(String.valueOf(PsAdjustActivity.this.exposure));
                        return;
                    }
                    case R.id.rb_adjust_hue: {
                        PsAdjustActivity.this.mode = FilterType.HUE;
                        TwoLineSeekBar twoLineSeekBar7 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        twoLineSeekBar7.w();
                        ((TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar)).x(0, 360, 0, 1.0f);
                        TwoLineSeekBar twoLineSeekBar8 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        Intrinsics.checkNotNullExpressionValue(twoLineSeekBar8, "two_line_seek_bar");
                        twoLineSeekBar8.setValue(PsAdjustActivity.this.hue);
                        TextView textView5 = (TextView) findViewCached(ResourceIds.tv_adjust);
                        Intrinsics.checkNotNullExpressionValue(textView5, "tv_adjust");
                        textView5.setText(String.valueOf(PsAdjustActivity.this.hue));
                        return;
                    }
                    case R.id.rb_adjust_saturation: {
                        PsAdjustActivity.this.mode = FilterType.SATURATION;
                        TwoLineSeekBar twoLineSeekBar9 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        twoLineSeekBar9.w();
                        ((TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar)).x(-100, 100, 0, 1.0f);
                        TwoLineSeekBar twoLineSeekBar10 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        Intrinsics.checkNotNullExpressionValue(twoLineSeekBar10, "two_line_seek_bar");
                        twoLineSeekBar10.setValue(PsAdjustActivity.this.saturation);
                        TextView textView6 = (TextView) findViewCached(ResourceIds.tv_adjust);
                        Intrinsics.checkNotNullExpressionValue(textView6, "tv_adjust");
                        textView6.setText(String.valueOf(PsAdjustActivity.this.saturation));
                        return;
                    }
                    case R.id.rb_adjust_sharpening: {
                        PsAdjustActivity.this.mode = FilterType.SHARPEN;
                        TwoLineSeekBar twoLineSeekBar11 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        twoLineSeekBar11.w();
                        ((TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar)).x(-100, 100, 0, 1.0f);
                        TwoLineSeekBar twoLineSeekBar12 = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
                        Intrinsics.checkNotNullExpressionValue(twoLineSeekBar12, "two_line_seek_bar");
                        twoLineSeekBar12.setValue(PsAdjustActivity.this.sharpness);
                        TextView textView7 = (TextView) findViewCached(ResourceIds.tv_adjust);
                        Intrinsics.checkNotNullExpressionValue(textView7, "tv_adjust");
                        textView7.setText(String.valueOf(PsAdjustActivity.this.sharpness));
                        return;
                    }
                    default:
                        return;
                }
            }
        });
        ((RadioGroup) findViewCached(ResourceIds.rg_adjust)).check(R.id.rb_adjust_brightness);
        // The radio listener is registered before the brightness check above, so a change of
        // selection runs the brightness branch and sets up the bar.
        TwoLineSeekBar twoLineSeekBar = (TwoLineSeekBar) findViewCached(ResourceIds.two_line_seek_bar);
        Intrinsics.checkNotNullExpressionValue(twoLineSeekBar, "two_line_seek_bar");
        // The first callback changes the preview and the second only updates the label.
        twoLineSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.a() {
            @Override
            public void a(float f, float f2) {
                ((MagicImageView) findViewCached(ResourceIds.magic_image)).h(mapAdjustValue(f), PsAdjustActivity.this.mode);
            }

            @Override
            public void b(float f, float f2) {
                // Shows the raw slider value, not the mapped filter value.
                TextView textView = (TextView) findViewCached(ResourceIds.tv_adjust);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_adjust");
                textView.setText(String.valueOf(f));
            }
        });
    }

    /**
     * Maps a percent i linearly onto f..f2. Example: i = 25, f = 0, f2 = 4 gives 4 × 25/100 + 0 =
     * 1.0. The result is not clamped, so i outside 0..100 gives a value outside the range.
     */
    private final float scaleToRange(int i, float f, float f2) {
        return (f2 - f) * i / 100.0f + f;
    }

    /**
     * Sizes the GL view to the picture's aspect ratio inside the frame, then hands it the bitmap
     * and the adjust filter.
     */
    private final void showBitmap(Bitmap bitmap) {
        ((MagicImageView) findViewCached(ResourceIds.magic_image)).setZOrderOnTop(false);
        ((FrameLayout) findViewCached(ResourceIds.fl_picture)).post(new Runnable() {
            // Posted to the frame so that its width and height are read after layout, not as zero.
            @Override
            public final void run() {
                // Reuses the view's own layout params and changes their size in place.
                GLSurfaceView imageView = (MagicImageView) findViewCached(ResourceIds.magic_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "magic_image");
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // 按图片宽高比在容器内等比缩放
                float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                // The picture is compared to the frame by aspect ratio to choose the side that
                // fills it.
                FrameLayout frame = (FrameLayout) findViewCached(ResourceIds.fl_picture);
                Intrinsics.checkNotNullExpressionValue(frame, "fl_picture");
                float frameWidth = frame.getWidth();
                FrameLayout frame1 = (FrameLayout) findViewCached(ResourceIds.fl_picture);
                Intrinsics.checkNotNullExpressionValue(frame1, "fl_picture");
                int height;
                // A picture wider than the frame fills its width. Example: 4000×3000 (ratio 1.333)
                // in a 1080×1440 frame (0.75) gives 1080 × 810. Otherwise the picture fills the
                // height and the width is ratio × height.
                if (ratio > frameWidth / frame1.getHeight()) {
                    FrameLayout frame2 = (FrameLayout) findViewCached(ResourceIds.fl_picture);
                    Intrinsics.checkNotNullExpressionValue(frame2, "fl_picture");
                    layoutParams.width = frame2.getWidth();
                    FrameLayout frame3 = (FrameLayout) findViewCached(ResourceIds.fl_picture);
                    Intrinsics.checkNotNullExpressionValue(frame3, "fl_picture");
                    height = (int) (frame3.getWidth() / ratio);
                } else {
                    FrameLayout frame2 = (FrameLayout) findViewCached(ResourceIds.fl_picture);
                    Intrinsics.checkNotNullExpressionValue(frame2, "fl_picture");
                    layoutParams.width = (int) (ratio * frame2.getHeight());
                    FrameLayout frame3 = (FrameLayout) findViewCached(ResourceIds.fl_picture);
                    Intrinsics.checkNotNullExpressionValue(frame3, "fl_picture");
                    height = frame3.getHeight();
                }
                // Both branches truncate to int, so the view may be a pixel smaller than the exact
                // fit.
                layoutParams.height = height;
                GLSurfaceView imageView1 = (MagicImageView) findViewCached(ResourceIds.magic_image);
                Intrinsics.checkNotNullExpressionValue(imageView1, "magic_image");
                imageView1.setLayoutParams(layoutParams);
                ((MagicImageView) findViewCached(ResourceIds.magic_image)).setImageBitmap(bitmap);
                ((MagicImageView) findViewCached(ResourceIds.magic_image)).setFilter(FilterType.IMAGE_ADJUST);
            }
        });
    }

    /**
     * Returns a view by id, calling findViewById only when no view is cached for it. A null result
     * is cached too, but since the lookup runs again while the stored value is null, it does not
     * stay null once the view exists.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The id is boxed as an Integer key.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_adjust;
    }

    @Override
    protected void initViews() {
        // The screen is set up only when checkPicture returns false; otherwise none of the views
        // below are set up.
        if (!checkPicture()) {
            ((QMUITopBarLayout) findViewCached(ResourceIds.top_bar)).setTitle("调整");
            ((QMUITopBarLayout) findViewCached(ResourceIds.top_bar)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PsAdjustActivity.this.finish();
                }
            });
            ((QMUITopBarLayout) findViewCached(ResourceIds.top_bar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // 所有参数仍为默认值时无需保存
                    if (contrast == -50.0f
                            && exposure == 0.0f
                            && saturation == 0.0f
                            && sharpness == 0.0f
                            && brightness == 0.0f
                            && hue == 0.0f) {
                        // Leaves without setting a result when nothing differs from the defaults.
                        // Any changed raw value leads to a save.
                        PsAdjustActivity.this.finish();
                    } else {
                        // Saving goes through the request, and onSaveReady below carries out the
                        // actual save.
                        requestSave();
                    }
                }
            });
            // On success the bitmap is shown. On failure a tip appears on the top bar and the
            // screen is dismissed.
            loadBitmap(bitmap -> {
                Intrinsics.checkNotNullParameter(bitmap, "it");
                showBitmap(bitmap);
                return Unit.INSTANCE;
            }, () -> {
                showTipThenDismiss((QMUITopBarLayout) findViewCached(ResourceIds.top_bar), "图片错误");
                return Unit.INSTANCE;
            });
            // The two lower frames are passed on for setup; the radio group and seek bar they hold
            // are wired just after.
            setupContainers((FrameLayout) findViewCached(ResourceIds.fl_container_first), (FrameLayout) findViewCached(ResourceIds.fl_container_second));
            setupListeners();
        }
    }

    @Override
    protected void onSaveReady() {
        // The parent's handling runs first, then saveImage is queued on the top bar's UI thread.
        super.onSaveReady();
        ((QMUITopBarLayout) findViewCached(ResourceIds.top_bar)).post(new Runnable() {
            @Override
            public final void run() {
                saveImage();
            }
        });
    }
}
