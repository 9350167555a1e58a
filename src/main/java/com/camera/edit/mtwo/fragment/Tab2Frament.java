/*
 * Tools tab with six buttons. onClick maps each button to a code from 0 to 5 in selectedFunction
 * and calls requestPendingAction. runPendingAction then opens the puzzle screen directly for code
 * 2, or launches the image picker with the code as its request code. onPickerResult reads that
 * code back to open the matching editor with the picked path.
 */
package com.camera.edit.mtwo.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.activity.JigsawModelActivity;
import com.camera.edit.mtwo.activity.PsActivity;
import com.camera.edit.mtwo.activity.PsCropActivity;
import com.camera.edit.mtwo.activity.PsFilterActivity;
import com.camera.edit.mtwo.activity.PsMosaicActivity;
import com.camera.edit.mtwo.activity.PsTxtActivity;
import com.camera.edit.mtwo.ad.AdFragment;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.iv_top)
    ImageView ivTop;

    /**
     * -1 means no pending choice; runPendingAction resets it to -1 after acting.
     */
    private int selectedFunction = -1;
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                selectedFunction = 0;
                break;
            case R.id.clip:
                selectedFunction = 1;
                break;
            case R.id.puzzle:
                selectedFunction = 2;
                break;
            case R.id.mosaic:
                selectedFunction = 3;
                break;
            case R.id.filter:
                selectedFunction = 4;
                break;
            case R.id.text:
                selectedFunction = 5;
                break;
        }
        // A view whose id is outside the switch leaves selectedFunction unchanged, normally -1, so
        // the pending action then does nothing.
        requestPendingAction();
    }

    @Override
    protected void runPendingAction() {
        ivTop.post(new Runnable() {
            @Override
            public void run() {
                // Code 2 (puzzle) never goes through the picker, which is why onPickerResult has
                // no case 2.
                if (selectedFunction != -1) {
                    if (selectedFunction != 2) {
                        pickerLauncher.launch(new MediaPickerParameter()
                                .image()
                                .requestCode(selectedFunction));
                    } else {
                        startActivity(new Intent(getContext(), JigsawModelActivity.class));
                    }
                }
                selectedFunction = -1;
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The launcher must exist before runPendingAction uses it, and the Activity Result API
        // requires registering before the fragment is created, hence onAttach.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onPickerResult);
    }

    private void onPickerResult(MediaPickerResult result) {
        if (result.isPicker()) {
            // The code order differs from HomeFrament: here 0 is the general editor, 1
            // crop-and-save, 3 mosaic, 4 filter and 5 text. Unpicked results and unknown codes are
            // ignored.
            switch (result.getRequestCode()) {
                case 0:
                    PsActivity.Companion.start(appContext, result.getFirstPath());
                    break;
                case 1:
                    PsCropActivity.Companion.startSave(activity, result.getFirstPath());
                    break;
                case 3:
                    PsMosaicActivity.companion.startActivity(activity, result.getFirstPath());
                    break;
                case 4:
                    PsFilterActivity.PsFilterLauncher.start(activity, result.getFirstPath());
                    break;
                case 5:
                    PsTxtActivity.Companion.start(activity, result.getFirstPath());
                    break;
            }
        }
    }
}
