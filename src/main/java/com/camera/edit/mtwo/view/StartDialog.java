/*
 * Shows the consent dialog until the user agrees, using a flag in the private "start_dialog"
 * preferences. The flag is written only on agreement, so declining shows the dialog again on the
 * next start. The return value tells the caller whether to wait for a callback or carry on itself.
 */
package com.camera.edit.mtwo.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * The consent dialog of the first start; once agreed, later starts go straight on.
 */
public final class StartDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private static final String PREFERENCES = "start_dialog";
    private static final String AGREED = "agreed";

    private StartDialog() {
    }

    /**
     * Shows the dialog unless the user agreed before; true when it shows.
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // If the user has already agreed, no dialog appears and no callback runs.
        if (preferences.getBoolean(AGREED, false)) {
            return false;
        }
        // With cancelling and outside taps both turned off, only the two buttons close the dialog,
        // and each calls exactly one callback method.
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！请阅读并同意《用户协议》与《隐私政策》：我们只在本机处理您选择的图片。同意后开始使用。")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction("不同意", (dialog, index) -> {
                    dialog.dismiss();
                    callback.onCancel();
                })
                .addAction(0, "同意", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, index) -> {
                    // The flag is saved before onConfirm runs.
                    preferences.edit().putBoolean(AGREED, true).apply();
                    dialog.dismiss();
                    callback.onConfirm();
                })
                .show();
        return true;
    }
}
