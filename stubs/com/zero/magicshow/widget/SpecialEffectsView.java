// Stand-in for the MagicShow light-effect view, which no registry serves: an effect picture laid over the photo,
// hidden until an effect is shown, with an alpha from 0 to 255.
package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SpecialEffectsView extends ImageView {

    public SpecialEffectsView(Context context) {
        this(context, null);
    }

    public SpecialEffectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    /** Shows the effect just set. */
    public void v() {
        setVisibility(VISIBLE);
        invalidate();
    }

    /** The effect's alpha, 0..255. */
    public void w(int alpha) {
        setImageAlpha(alpha);
    }
}
