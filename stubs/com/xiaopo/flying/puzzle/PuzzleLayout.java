// Stand-in for the puzzle library, which no registry serves: a square split into areas, each a polygon in
// coordinates from 0 to 1.
package com.xiaopo.flying.puzzle;

import android.graphics.PointF;

import java.util.List;

public abstract class PuzzleLayout {

    public int getAreaCount() {
        return getAreas().size();
    }

    /** The areas, corner points clockwise, in a unit square. */
    public abstract List<PointF[]> getAreas();
}
