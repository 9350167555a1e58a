/*
 * Keeps three attribute ids together in one array, in a fixed order.
 */
package com.camera.edit.mtwo;

// Attribute resource ids.
public final class ThemeAttrIds {

    public static final int[] themeAttrArray = {
            2130903483,
            2130903484,
            2130903674
    };

}
