/*
 * Holds three resource ids per effect: thumbnail, preview and data. The nested Factory, used
 * through the single FACTORY instance, builds effect lists by formatting numbered resource names.
 * It resolves them at runtime with Resources.getIdentifier against the app's package, so the ids
 * depend on which names exist in the build rather than on R constants.
 */
package com.camera.edit.mtwo.model;

import android.content.res.Resources;

import com.camera.edit.mtwo.App;

import java.util.ArrayList;
import java.util.Arrays;

public final class EffectResource {

    private final int thumbRes;
    private final int previewRes;
    private final int dataRes;

    public EffectResource(int thumbRes, int previewRes, int dataRes) {
        this.thumbRes = thumbRes;
        this.previewRes = previewRes;
        this.dataRes = dataRes;
    }

    public final int getDataRes() {
        return dataRes;
    }

    public final int getPreviewRes() {
        return previewRes;
    }

    public final int getThumbRes() {
        return thumbRes;
    }

    public static final Factory FACTORY=new Factory();

    public static final class Factory {

        public final ArrayList<EffectResource> loadWxxEffects(){
            ArrayList<EffectResource> effects = new ArrayList<EffectResource>();
            // Runs i from 1 to 25 and skips 14, which gives 24 effects in index order.
            for (int i = 1; i <= 25; i++){
                if (i == 14) continue;
                Resources thumbResources = App.getInstance().getResources();
                // The one-element array is the varargs for %02d. So i = 3 gives wxxkxiao03, with
                // matching preview and data names xzxkxiao03 and xkda03. getIdentifier returns 0
                // for a name that does not exist.
                String thumbName = String.format("wxxkxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                int thumb = thumbResources.getIdentifier(thumbName, "mipmap", App.getInstance().getPackageName());

                Resources previewResources = App.getInstance().getResources();
                String previewName = String.format("xzxkxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                int preview = previewResources.getIdentifier(previewName, "mipmap", App.getInstance().getPackageName());

                Resources dataResources = App.getInstance().getResources();
                String dataName = String.format("xkda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                // Unlike the thumb and preview, the data id is looked up as a raw resource.
                int data = dataResources.getIdentifier(dataName, "raw", App.getInstance().getPackageName());
                EffectResource effectResource = new EffectResource(thumb, preview, data);
                effects.add(effectResource);
            }
            return effects;
        }


        public final ArrayList<EffectResource> loadGsEffects() {
            ArrayList<EffectResource> effectResources = new ArrayList<EffectResource>();
            // Builds 17 effects, one for each index from 1 to 17, with none skipped.
            for (int i = 1; i <= 17; i++) {
                String thumbName = String.format("gsxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                int thumb = App.getInstance().getResources().getIdentifier(thumbName, "mipmap", App.getInstance().getPackageName());
                // The preview name is the thumb name plus _1, so i = 5 gives gsxiao05 and
                // gsxiao05_1. The data name gsda05 is also looked up as a mipmap.
                int preview = App.getInstance().getResources().getIdentifier(thumbName + "_1", "mipmap", App.getInstance().getPackageName());
                String dataName = String.format("gsda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                int data = App.getInstance().getResources().getIdentifier(dataName, "mipmap", App.getInstance().getPackageName());

                EffectResource resource = new EffectResource(thumb, preview, data);
                effectResources.add(resource);

            }
            return effectResources;

        }

        /**
         * Private, so FACTORY is the only instance.
         */
        private Factory() {
        }
    }
}
