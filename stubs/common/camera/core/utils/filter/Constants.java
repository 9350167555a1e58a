// Stand-in for the camera library's constants, which no registry serves: the filters offered, "original" first.
package common.camera.core.utils.filter;

import common.camera.core.filter.base.type.FilterType;

public final class Constants {
    public static final FilterType[] FILTER_TYPES = {FilterType.NONE, FilterType.WARM, FilterType.COOL,
            FilterType.GRAY, FilterType.SEPIA, FilterType.VIVID, FilterType.FADE};

    private Constants() {
    }
}
