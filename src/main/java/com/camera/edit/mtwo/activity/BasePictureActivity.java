/*
 * Gives picture screens a common way to handle an image path that arrives in the "Picture" intent
 * extra. A subclass calls checkPicture early to copy the extra into the picture field, and the
 * activity closes itself when the path is missing or empty. After that, getPicture returns the
 * path, and loadBitmap decodes it with Glide while a progress dialog is shown. registerSaveTurn
 * must run before getSaveTurn is used; a screen launched through that launcher that returns
 * RESULT_OK also closes this activity.
 */
package com.camera.edit.mtwo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.camera.edit.mtwo.ad.AdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base Activity for handling picture-related functionality.
 */
public abstract class BasePictureActivity extends AdActivity {
    /**
     * Image path copied from the "Picture" extra by checkPicture. It stays null until then, and
     * getPicture throws while it is null.
     */
    protected String picture;
    /**
     * Launcher stored by registerSaveTurn. getSaveTurn throws if this was never set.
     */
    protected ActivityResultLauncher<Intent> saveTurn;

    /**
     * Stops the loading and dismisses the progress dialog.
     */
    public static final void stopLoading(BasePictureActivity activity) {
        // Static so the anonymous Glide target in loadBitmap can close the dialog that showLoading
        // opened.
        activity.dismissProgressDialog();
    }

    /**
     * Valid only after checkPicture has run. Calling it earlier throws an uninitialized-property
     * exception naming mPicture, so the final return null is never reached.
     */
    protected final String getPicture() {
        String str = this.picture;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPicture");
        return null;
    }

    /**
     * Valid only after registerSaveTurn. Otherwise it throws in the same way as getPicture.
     */
    protected final ActivityResultLauncher<Intent> getSaveTurn() {
        ActivityResultLauncher<Intent> launcher = this.saveTurn;
        if (launcher != null) {
            return launcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSaveTurn");
        return null;
    }

    /**
     * Retrieves the picture path from the intent.
     * 
     * @return true if the picture path is empty and the activity is finishing, otherwise false.
     */
    protected final boolean checkPicture() {
        // A missing extra becomes "", so "no extra" and "empty extra" both reach the finish branch
        // below with length 0.
        String stringExtra = getIntent().getStringExtra("Picture");
        if (stringExtra == null) {
            stringExtra = "";
        }
        picture = stringExtra;
        if (stringExtra == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicture");
            stringExtra = null;
        }
        // An empty path finishes the activity and returns true so the caller can stop setting up
        // views. Any non-empty path returns false, even one that names no existing file.
        if (stringExtra.length() == 0) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Registers the save turn mechanism; finishes this activity when the started one returns RESULT_OK.
     */
    protected final void registerSaveTurn() {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so this belongs in creation-time setup, not in a click handler.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                // Any result other than RESULT_OK leaves this activity open.
                if (result.getResultCode() == RESULT_OK) {
                    BasePictureActivity.this.finish();
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.saveTurn = registerForActivityResult;
    }

    /**
     * Loads the picture as a bitmap.
     * 
     * @param success The success action.
     * @param fail The failure action.
     */
    protected final void loadBitmap(final Function1<? super Bitmap, Unit> success, final Function0<Unit> fail) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(fail, "fail");
        // The dialog opened here is dismissed by stopLoading in both onResourceReady and
        // onLoadFailed, whichever of them fires.
        showLoading();
        // appContext is this activity, so Glide clears the request when the activity is destroyed.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(appContext).asBitmap();
        String str = picture;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicture");
            str = null;
        }
        requestBuilder.load(str);
        // With no size arguments, CustomTarget asks Glide for the image at its original size,
        // because no view limits the request.
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable drawable) {

            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(bitmap, "resource");
                // The dialog is dismissed before success runs, so if the callback calls
                // showLoading again, that new dialog is not closed by this dismiss.
                BasePictureActivity.stopLoading(BasePictureActivity.this);
                success.invoke(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                BasePictureActivity.stopLoading(BasePictureActivity.this);
                fail.invoke();
            }
        });
    }

    /**
     * Builds an intent with no target component that carries the path under the same "Picture" key
     * that checkPicture reads.
     */
    protected final Intent createPictureIntent(String str) {
        Intrinsics.checkNotNullParameter(str, "picture");
        Intent intent = new Intent();
        intent.putExtra("Picture", str);
        return intent;
    }
}
