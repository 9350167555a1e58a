/*
 * Shows a chosen puzzle layout filled with the chosen pictures and turns the result into an image
 * for the save screen. Launcher.start reduces the picked MediaModel list to file paths and puts
 * them in the intent along with the slant, count and theme. initViews reads those extras back and
 * builds the layout through PuzzleUtils. It then decodes each path on a worker thread and adds the
 * bitmaps to the puzzle view on the main thread. save draws the view to a bitmap, writes it on a
 * worker thread into the temp cache folder, and opens PsSaveActivity with that path.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.base.BaseActivity;
import com.camera.edit.mtwo.bitmap.BitmapUtils;
import com.doris.media.picker.model.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puzzle screen: the chosen layout filled with the chosen pictures; 保存 renders it and opens the save screen.
 */
public final class JigsawActivity extends BaseActivity {

    /**
     * The one launcher that other screens call; the private constructor stops any other instance
     * from being made.
     */
    public static final Launcher LAUNCHER = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * slant 0 is a slanted layout, any other value a straight one; theme is the numbered layout's theme.
         */
        public final void start(Context context, int slant, int maxCount, int theme, ArrayList<MediaModel> pictures) {
            // Only paths go into the intent; the bitmaps are decoded from them again in initViews.
            ArrayList<String> paths = new ArrayList<>();
            for (MediaModel picture : pictures) {
                paths.add(picture.getPath());
            }
            Intent intent = new Intent(context, JigsawActivity.class);
            // These extra keys must match the ones initViews reads.
            intent.putExtra("Slant", slant);
            intent.putExtra("Count", maxCount);
            intent.putExtra("Theme", theme);
            intent.putStringArrayListExtra("Pictures", paths);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        SquarePuzzleView puzzle = findViewById(R.id.puzzle_view);
        // If an extra is missing, the defaults are slant 1 (a straight layout), count 1 and theme
        // 0.
        puzzle.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(intent.getIntExtra("Slant", 1),
                intent.getIntExtra("Count", 1), intent.getIntExtra("Theme", 0)));
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("拼图");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topBar.addRightTextButton("保存", R.id.top_bar_right_text).setOnClickListener(view -> save(puzzle));
        List<String> paths = intent.getStringArrayListExtra("Pictures");
        // The loading dialog stays open until every path has been decoded and the pieces have been
        // added.
        showLoading();
        new Thread(() -> {
            List<Bitmap> pieces = new ArrayList<>();
            // Pieces are added in the same order as the paths, which is the order of the picked
            // pictures.
            for (String path : paths) {
                pieces.add(BitmapFactory.decodeFile(path));
            }
            // Dismissing the dialog and adding pieces both touch views, so they must run on the
            // main thread.
            runOnUiThread(() -> {
                dismissProgressDialog();
                puzzle.addPieces(pieces);
            });
        }).start();
    }

    private void save(View puzzle) {
        showLoading();
        // The view is drawn on the main thread before the worker starts; only the file write runs
        // off it.
        Bitmap rendered = BitmapUtils.viewToBitmap(puzzle);
        new Thread(() -> {
            // The file goes into the app's temp cache folder, not the gallery save folder, so the
            // gallery is not told.
            String path = BitmapUtils.saveBitmap(appContext, rendered, App.getInstance().getCacheTempPath());
            runOnUiThread(() -> {
                dismissProgressDialog();
                // Calling finish after starting the save screen means Back from that screen skips
                // this one.
                PsSaveActivity.companion.start(hostActivity, path);
                finish();
            });
        }).start();
    }
}
