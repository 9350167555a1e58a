// Stand-in for the media picker library, which no registry serves: what to ask the system picker for.
package com.doris.media.picker.model;

public class MediaPickerParameter {
    boolean imageOnly = true;
    int requestCode;
    int min = 1;
    int max = 1;

    public MediaPickerParameter image() {
        imageOnly = true;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MediaPickerParameter min(int min) {
        this.min = min;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getMax() {
        return max;
    }
}
