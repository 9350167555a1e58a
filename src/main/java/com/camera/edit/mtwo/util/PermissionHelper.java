/*
 * Checks and requests permissions, handling all-files access separately from runtime permissions.
 * isGranted checks each permission in turn and returns false at the first one that is not granted.
 * request sorts out the missing permissions and asks for the runtime ones through a one-off result
 * launcher. Only when all of those are granted does it call next, which either calls back or opens
 * the settings page. The callback is not called after any refusal, or when the settings page is
 * opened.
 */
package com.camera.edit.mtwo.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks and asks for permissions. Access to all files is no runtime permission: it is granted on its settings page,
 * opened with request code 1025, whose return the screen handles in onTurnSystemPermissionBack.
 */
public final class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
    }

    private PermissionHelper() {
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // From API 30, all-files access is read from Environment; below that it goes through
            // checkSelfPermission like any other permission.
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Also returns true when no permissions are passed.
        return true;
    }

    /**
     * Asks for the runtime permissions that are missing, then opens the settings page for access to all files when
     * that is asked for and missing; calls back once everything is granted.
     */
    public static void request(ComponentActivity activity, PermissionCallback callback, String... permissions) {
        List<String> runtime = new ArrayList<>();
        boolean allFiles = false;
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                // All-files access is never added to the runtime list; it is handled by the
                // settings page once the runtime permissions are settled.
                allFiles = !isGranted(activity, permission);
            } else if (!isGranted(activity, permission)) {
                runtime.add(permission);
            }
        }
        // The loop reassigns allFiles, so it is copied into an effectively final local that the
        // lambda below can capture.
        boolean openSettings = allFiles;
        if (runtime.isEmpty()) {
            next(activity, callback, openSettings);
            return;
        }
        // A one-element array lets the result callback reach its own launcher to unregister it,
        // because the lambda cannot refer to the local it is being assigned to.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // This form of register has no lifecycle owner, so the callback unregisters it itself; the
        // nanoTime suffix gives each call its own key.
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // If any permission is refused, the flow stops here: neither the callback nor
                    // the settings page follows.
                    if (!result.containsValue(false)) {
                        next(activity, callback, openSettings);
                    }
                });
        launcher[0].launch(runtime.toArray(new String[0]));
    }

    private static void next(ComponentActivity activity, PermissionCallback callback, boolean openSettings) {
        if (!openSettings) {
            callback.onGranted();
            return;
        }
        // From API 30 this opens the app's all-files access page; below that it opens the app's
        // details page.
        Intent intent = Build.VERSION.SDK_INT >= 30
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()))
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        // The screen matches request code 1025 when the settings page returns; the callback is not
        // called on this path.
        activity.startActivityForResult(intent, 1025);
    }
}
