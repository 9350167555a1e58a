/*
 * Read-only holder of a width, height, type and a string map of extras. Nothing in the class
 * assigns these fields, so within its own code they stay 0 and null.
 */
package com.camera.edit.mtwo.model;

import java.util.Map;

public class ConfigInfo {
    public int getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getHeight() {
        return height;
    }

    private int width;
    private int height;
    private int type;

    private Map<String, String> extras;


}
