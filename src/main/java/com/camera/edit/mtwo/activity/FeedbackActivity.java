/*
 * Collects feedback in three text fields. On submit it checks only that at least one field holds
 * non-blank text, then shows a success toast and closes. FeedbackActivity_ViewBinding fills the
 * fields and wires the submit click.
 */
package com.camera.edit.mtwo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        // The back arrow closes the screen the same way a successful submit does.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            String content = etContent.getText().toString();
            String content1 = etContent1.getText().toString();
            String content2 = etContent2.getText().toString();

            // Submission is refused only when all three fields are blank after trimming, so spaces
            // alone count as empty while one filled field is enough.
            if (content.trim().isEmpty() && content1.trim().isEmpty() && content2.trim().isEmpty()) {
                Toast.makeText(appContext, "未输入内容", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(appContext, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
