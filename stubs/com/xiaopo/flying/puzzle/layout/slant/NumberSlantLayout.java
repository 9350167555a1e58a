// Stand-in for the puzzle library, which no registry serves: a square cut into columns by slanted lines; the theme
// tilts the lines one way (0) or the other (1).
package com.xiaopo.flying.puzzle.layout.slant;

import android.graphics.PointF;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class NumberSlantLayout extends SlantPuzzleLayout {
    private final int count;
    private final int theme;

    public NumberSlantLayout(int count, int theme) {
        this.count = count;
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public List<PointF[]> getAreas() {
        float tilt = (theme == 0 ? 0.1f : -0.1f);
        List<PointF[]> areas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float left = (float) i / count;
            float right = (float) (i + 1) / count;
            float topLeft = i == 0 ? 0 : left + tilt;
            float bottomLeft = i == 0 ? 0 : left - tilt;
            float topRight = i == count - 1 ? 1 : right + tilt;
            float bottomRight = i == count - 1 ? 1 : right - tilt;
            areas.add(new PointF[]{new PointF(topLeft, 0), new PointF(topRight, 0), new PointF(bottomRight, 1),
                    new PointF(bottomLeft, 1)});
        }
        return areas;
    }
}
