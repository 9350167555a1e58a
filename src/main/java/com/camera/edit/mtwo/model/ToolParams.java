/*
 * Carries image editing settings between Android components as a Parcelable. Each field has a
 * getter and a setter. writeToParcel and the Parcel constructor, which CREATOR uses, must handle
 * the fields in exactly the same order, or values land in the wrong fields when read back.
 */
package com.camera.edit.mtwo.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ToolParams implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so its name and
     * modifiers must stay as they are.
     */
    public static final ParamsCreator CREATOR = new ParamsCreator();

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public final String getFilterName() {
        return this.filterName;
    }

    public final int getContrast() {
        return this.contrast;
    }

    public final int getSaturation() {
        return this.saturation;
    }

    public final int getSharpness() {
        return this.sharpness;
    }

    public final int getBrightness() {
        return this.brightness;
    }

    public final int getWarmth() {
        return this.warmth;
    }

    public final int getOffsetY() {
        return this.offsetY;
    }

    public final int getQuality() {
        return this.quality;
    }

    public final int getOffsetX() {
        return this.offsetX;
    }

    public final String getRatio() {
        return this.ratio;
    }

    public final void setFilterName(String filterName) {
        this.filterName = filterName;
    }


    public final void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public final void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public final void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }



    public final void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public final void setWarmth(int warmth) {
        this.warmth = warmth;
    }

    public final void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public final void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * filterName has no default and stays null until set. writeString and readString carry that
     * null through a parcel unchanged.
     */
    private String filterName;
    private String ratio = "1:1";
    private int offsetX;
    private int offsetY;
    private int quality = 100;
    private int brightness = -1;
    private int contrast = -1;
    private int saturation = -1;
    private int sharpness = -1;
    private int warmth = -1;

    public ToolParams() {
    }

    public static final class ParamsCreator implements Creator<ToolParams> {

        private ParamsCreator() {

        }

        @Override
        public ToolParams createFromParcel(Parcel parcel) {
            return new ToolParams(parcel);
        }

        @Override
        public ToolParams[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new ToolParams[size];
        }
    }

    public ToolParams(Parcel parcel) {
        String ratio = parcel.readString();
        // A null ratio read from the parcel falls back to 1:1, the field's default. A null
        // filterName is kept as null.
        if (ratio == null) {
            ratio = "1:1";
        }

        this.ratio = ratio;
        // Reads follow writeToParcel's order: ratio, offsetX, offsetY, quality, filterName, then
        // brightness, contrast, saturation, sharpness and warmth. A new field must go in the same
        // place in both methods.
        this.offsetX = parcel.readInt();
        this.offsetY = parcel.readInt();
        this.quality = parcel.readInt();
        this.filterName = parcel.readString();
        this.brightness = parcel.readInt();
        this.contrast = parcel.readInt();
        this.saturation = parcel.readInt();
        this.sharpness = parcel.readInt();
        this.warmth = parcel.readInt();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.ratio);
        parcel.writeInt(this.offsetX);
        parcel.writeInt(this.offsetY);
        parcel.writeInt(this.quality);
        parcel.writeString(this.filterName);
        parcel.writeInt(this.brightness);
        parcel.writeInt(this.contrast);
        parcel.writeInt(this.saturation);
        parcel.writeInt(this.sharpness);
        parcel.writeInt(this.warmth);
    }
}
