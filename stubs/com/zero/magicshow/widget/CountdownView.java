// Stand-in for the MagicShow countdown, which no registry serves: shows the seconds left, one a second, then calls
// its listener.
package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CountdownView extends TextView {
    private c listener;

    public interface c {
        void a();
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setSecond(String second) {
        setText(second);
    }

    public void setListener(c listener) {
        this.listener = listener;
    }

    /** Counts down from the seconds given. */
    public void r(int seconds) {
        setText(String.valueOf(seconds));
        postDelayed(() -> {
            if (seconds > 1) {
                r(seconds - 1);
            } else {
                setText("");
                if (listener != null) {
                    listener.a();
                }
            }
        }, 1000);
    }
}
