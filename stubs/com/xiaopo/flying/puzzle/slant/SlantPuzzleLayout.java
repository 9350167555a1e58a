// Stand-in for the puzzle library, which no registry serves: layouts whose dividing lines are slanted.
package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class SlantPuzzleLayout extends PuzzleLayout {
}
