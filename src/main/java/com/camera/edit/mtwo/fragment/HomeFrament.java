/*
 * Home tab: a horizontal list of five filters and a shoot button both lead to the camera. A tap
 * stores a choice in pendingRequest and calls requestPendingAction. The work happens later in
 * runPendingAction, which saves the choice through FilterRecorder under camera_filter and opens
 * CameraActivity. The fragment also registers a media-picker result handler that sends a chosen
 * image to one of six editor screens by request code.
 */
package com.camera.edit.mtwo.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.activity.CameraActivity;
import com.camera.edit.mtwo.activity.PsCropActivity;
import com.camera.edit.mtwo.activity.PsFilterActivity;
import com.camera.edit.mtwo.activity.PsGraffitiActivity;
import com.camera.edit.mtwo.activity.PsMosaicActivity;
import com.camera.edit.mtwo.activity.PsStickerActivity;
import com.camera.edit.mtwo.activity.PsTxtActivity;
import com.camera.edit.mtwo.ad.AdFragment;
import com.camera.edit.mtwo.adapter.TabAdapter;
import com.camera.edit.mtwo.util.FilterRecorder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import common.camera.core.filter.base.type.FilterType;
import common.camera.core.utils.filter.Constants;

import java.util.Arrays;
import java.util.List;

public class HomeFrament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.shoot)
    QMUIAlphaImageButton shoot;

    /**
     * -2 is the value before any tap; a filter tap stores its list position (0 to 4) and the shoot
     * button stores -1.
     */
    private int pendingRequest = -2;
    private TabAdapter adapter;
    private FilterRecorder recorder;
    private String filterKey = "camera_filter";
    private String spName = "sp_camear";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        recorder = new FilterRecorder(activity, spName);
        FilterType[] filterTypes = Constants.FILTER_TYPES;
        // Skips FILTER_TYPES[0]. With the subList(0, 5) below, list position p shows
        // FILTER_TYPES[p + 1], so the array needs at least six entries or subList throws.
        List<FilterType> filterTypeList =
                Arrays.asList(filterTypes).subList(1, filterTypes.length);
        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new TabAdapter(filterTypeList.subList(0, 5));
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingRequest = position;
                requestPendingAction();
            }
        });
        shoot.setOnClickListener(this::onShootClick);
    }

    private void onShootClick(View view) {
        pendingRequest = -1;
        requestPendingAction();
    }

    @Override
    protected void runPendingAction() {
        // Posted to list1 so the write and the activity start run on the main thread after the
        // current message.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (pendingRequest != -2) {
                    // The stored int is the list position, or -1 after the shoot button.
                    recorder.putInt(filterKey, pendingRequest);
                    startActivity(new Intent(activity, CameraActivity.class));
                }
                pendingRequest = -1;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because the Activity Result API requires registration before the
        // fragment is created.
        registerForActivityResult(new MediaPickerContract(), this::onPickerResult);
    }

    private void onPickerResult(MediaPickerResult result) {
        // Results where no image was picked are ignored. Request codes 0 to 5 open the filter,
        // sticker, text, mosaic, crop-and-save and graffiti editors, each with the first picked
        // path; any other code does nothing.
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 0:
                    PsFilterActivity.PsFilterLauncher.start(activity, result.getFirstPath());
                    break;
                case 1:
                    PsStickerActivity.Companion.launch(activity, result.getFirstPath());
                    break;
                case 2:
                    PsTxtActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 3:
                    PsMosaicActivity.companion.startActivity(activity, result.getFirstPath());
                    break;
                case 4:
                    PsCropActivity.Companion.startSave(activity, result.getFirstPath());
                    break;
                case 5:
                    PsGraffitiActivity.Companion.launch(activity, result.getFirstPath());
                    break;
            }
        }
    }

}
