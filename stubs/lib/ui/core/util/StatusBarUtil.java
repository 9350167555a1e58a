// Stand-in for the maker's status bar helper, which no registry serves; it hands on to the served QMUIStatusBarHelper.
package lib.ui.core.util;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Content is drawn under a transparent status bar. */
    public static void applyImmersive(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }

    /** The system's own status bar is kept as it is. */
    public static void applyDefault(Activity activity) {
    }
}
