/*
 * Pairs a small icon id with a larger image id. Its Factory, used through FACTORY, returns fixed
 * lists of these pairs built from R.mipmap constants: six masks and four sticker types.
 */
package com.camera.edit.mtwo.model;

import com.camera.edit.mtwo.R;

import java.util.ArrayList;

public final class MaskResource {
    private final int iconRes;
    private final int bigIconRes;

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public final int getBigIconRes() {
        return this.bigIconRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public static final Factory FACTORY=new Factory();
    public static final class Factory {

        public final ArrayList<MaskResource> getMaskResources(){
            // A new list is built on each call, so a caller that changes it does not affect later
            // calls.
            ArrayList<MaskResource> resources = new ArrayList<>();
            resources.add(new MaskResource(R.mipmap.ic_mask01, R.mipmap.ic_mask_big01));
            resources.add(new MaskResource(R.mipmap.ic_mask02, R.mipmap.ic_mask_big02));
            resources.add(new MaskResource(R.mipmap.ic_mask03, R.mipmap.ic_mask_big03));
            resources.add(new MaskResource(R.mipmap.ic_mask04, R.mipmap.ic_mask_big04));
            resources.add(new MaskResource(R.mipmap.ic_mask05, R.mipmap.ic_mask_big05));
            resources.add(new MaskResource(R.mipmap.ic_mask06, R.mipmap.ic_mask_big06));
            return resources;
        }

        /**
         * Each sticker pairs ic_sticker_typeN with ic_sticker_typeN_1, for N from 1 to 4, in that
         * order.
         */
        public final ArrayList<MaskResource> getStickerResources() {
            ArrayList<MaskResource> resources = new ArrayList<>();
            resources.add(new MaskResource(R.mipmap.ic_sticker_type1, R.mipmap.ic_sticker_type1_1));
            resources.add(new MaskResource(R.mipmap.ic_sticker_type2, R.mipmap.ic_sticker_type2_1));
            resources.add(new MaskResource(R.mipmap.ic_sticker_type3, R.mipmap.ic_sticker_type3_1));
            resources.add(new MaskResource(R.mipmap.ic_sticker_type4, R.mipmap.ic_sticker_type4_1));
            return resources;
        }

        private Factory() {
        }
    }

    /**
     * Stores the two ids as given, without checking them. getIconRes returns the first and
     * getBigIconRes the second.
     */
    public MaskResource(int iconRes, int bigIconRes) {
        this.iconRes = iconRes;
        this.bigIconRes = bigIconRes;
    }
}
