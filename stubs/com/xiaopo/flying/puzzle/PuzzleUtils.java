// Stand-in for the puzzle library, which no registry serves: the layouts offered, a few for each picture count.
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout;
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleUtils {
    private PuzzleUtils() {
    }

    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int count = 2; count <= 4; count++) {
            layouts.add(new NumberStraightLayout(count, 0));
            layouts.add(new NumberStraightLayout(count, 1));
            layouts.add(new NumberSlantLayout(count, 0));
            layouts.add(new NumberSlantLayout(count, 1));
        }
        layouts.add(new NumberStraightLayout(4, 2));
        return layouts;
    }

    /** The layout of a kind (0 slanted, else straight), a picture count and a theme. */
    public static PuzzleLayout getPuzzleLayout(int type, int count, int theme) {
        return type == 0 ? new NumberSlantLayout(count, theme) : new NumberStraightLayout(count, theme);
    }
}
