// Stand-in for the puzzle library, which no registry serves: a square cut by straight lines into a number of areas;
// theme 0 cuts columns, theme 1 rows, theme 2 a grid of two columns.
package com.xiaopo.flying.puzzle.layout.straight;

import android.graphics.PointF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class NumberStraightLayout extends PuzzleLayout {
    private final int count;
    private final int theme;

    public NumberStraightLayout(int count, int theme) {
        this.count = count;
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public List<PointF[]> getAreas() {
        int columns = theme == 0 ? count : theme == 1 ? 1 : 2;
        int rows = (count + columns - 1) / columns;
        List<PointF[]> areas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // The last row stretches its cells over the whole width.
            int inRow = row == rows - 1 ? count - row * columns : columns;
            float w = 1f / inRow;
            float h = 1f / rows;
            float left = (i - row * columns) * w;
            float top = row * h;
            areas.add(new PointF[]{new PointF(left, top), new PointF(left + w, top), new PointF(left + w, top + h),
                    new PointF(left, top + h)});
        }
        return areas;
    }
}
