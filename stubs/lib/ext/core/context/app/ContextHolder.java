// Stand-in for the maker's context holder, which no registry serves: the application context, set at start.
package lib.ext.core.context.app;

import android.content.Context;

public final class ContextHolder {
    public static Context context;

    private ContextHolder() {
    }
}
