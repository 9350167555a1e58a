/*
 * Maps the build's channel string resource to a numeric id through a fixed nine-entry table.
 */
package com.camera.edit.mtwo.model;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelHelper {

    private static final HashMap<String, Integer> CHANNEL_IDS = MapsKt.hashMapOf(TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17));

    public static final Integer getChannelId() {
        // HashMap.get returns null for a channel name not in the table, so callers must handle a
        // null Integer. For example, "oppo" gives 12.
        return CHANNEL_IDS.get(App.getInstance().getString(R.string.channel));
    }
}
