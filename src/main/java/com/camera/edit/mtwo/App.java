/*
 * Sets up the application when the process starts, and gives static access to that single instance
 * through getInstance. onCreate stores the instance first, then starts the helper, the LitePal
 * database, Umeng pre-initialization and the shared context holder. The two path getters build
 * storage paths, log each one with the result of PathUtils.checkPath, and return it.
 */
package com.camera.edit.mtwo;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import com.camera.edit.mtwo.base.AppConfig;
import com.camera.edit.mtwo.util.PathUtils;
import com.camera.edit.mtwo.util.StartupHelper;
import com.umeng.commonsdk.UMConfigure;

import lib.base.core.common.app.BaseApplication;
import lib.ext.core.context.app.ContextHolder;

import org.litepal.LitePal;

@SuppressLint("SdCardPath")
public class App extends BaseApplication {

    private static final String TAG = App.class.getSimpleName();
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Joins the arguments with no separator into one debug log line; a null or empty array logs an
     * empty message.
     */
    private void logAll(String ... args) {
        StringBuilder builder = new StringBuilder();
        if (args != null && args.length > 0) {
            for (String arg : args) {
                builder.append(arg);
            }
        }
        Log.d(TAG, builder.toString());
    }

    /**
     * Reads the package name through the static instance, so this must only be called after
     * onCreate has set it.
     */
    public String getCacheTempPath() {
        String path = "/data/data/" + instance.getPackageName() + "/cache/temp";
        logAll("getCacheTempPath(): ", path, PathUtils.checkPath(path));
        return path;
    }

    public String getImgPath() {
        // Takes the public Pictures directory and adds a folder named after the app_name string
        // resource.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        logAll("getImgPath(): ", path, PathUtils.checkPath(path));
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the other initializers run, so code they trigger can
        // already reach getInstance.
        instance = this;
        StartupHelper.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AppConfig.umengAppKey, getString(R.string.channel));
        ContextHolder.context = this;
    }

}
