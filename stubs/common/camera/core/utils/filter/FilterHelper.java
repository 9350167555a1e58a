// Stand-in for the camera library's filter helper, which no registry serves: each filter's name and icon.
package common.camera.core.utils.filter;

import com.camera.edit.mtwo.R;

import common.camera.core.filter.base.type.FilterType;

public final class FilterHelper {
    private FilterHelper() {
    }

    public static int getIcon(FilterType type) {
        switch (type) {
            case WARM:
                return R.mipmap.filter_warm;
            case COOL:
                return R.mipmap.filter_cool;
            case GRAY:
                return R.mipmap.filter_gray;
            case SEPIA:
                return R.mipmap.filter_sepia;
            case VIVID:
                return R.mipmap.filter_vivid;
            case FADE:
                return R.mipmap.filter_fade;
            default:
                return R.mipmap.filter_none;
        }
    }

    public static String getName(FilterType type) {
        switch (type) {
            case WARM:
                return "暖阳";
            case COOL:
                return "清冷";
            case GRAY:
                return "黑白";
            case SEPIA:
                return "怀旧";
            case VIVID:
                return "鲜艳";
            case FADE:
                return "淡雅";
            default:
                return "原图";
        }
    }
}
