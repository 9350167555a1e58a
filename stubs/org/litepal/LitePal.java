// Stand-in for LitePal, which no registry serves: the app keeps no LitePal tables, so there is nothing to open.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private LitePal() {
    }

    /**
     * Empty here; LitePal stores the context for its database calls.
     */
    public static void initialize(Context context) {
    }
}
