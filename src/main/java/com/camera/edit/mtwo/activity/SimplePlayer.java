/*
 * Plays a single video in a NiceVideoPlayer, with the title taken from the launching intent. start
 * puts the title and the video path under the "title" and "rawId" extras. initViews reads them to
 * set the top bar title, the player source and a TxVideoPlayerController with the same title, then
 * starts playback. onDestroy releases the player through NiceVideoPlayerManager before the
 * superclass teardown runs.
 */
package com.camera.edit.mtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    
    private void initPlayer() {
        // Both extras are null if the activity is launched some other way than start, and they are
        // passed to the views unchanged.
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(
            view -> onTopBarBack(view)
        );
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(rawId, null);
        // The controller is created for this screen and attached before start is called on the
        // player.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onTopBarBack(View view) {
        finish();
    }

    public static void start(Context context, String title, String assetsPath) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", assetsPath);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity is still intact.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        NiceVideoPlayer niceVideoPlayer = videoPlayer;
        // The superclass handles back only when the player is missing or b() returns false.
        // Otherwise c() is called and the activity stays open.
        if (niceVideoPlayer == null || !niceVideoPlayer.b()) 
            super.onBackPressed();
        else {
            videoPlayer.c();
            return;
        }
    }
}
