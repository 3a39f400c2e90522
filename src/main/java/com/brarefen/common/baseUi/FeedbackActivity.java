/*
 * Feedback form that checks the typed text. If any text remains after trimming, it opens a mail
 * app with that text and closes itself.
 */
package com.brarefen.common.baseUi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.brarefen.common.R;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.databinding.ActivityFeedbackBinding;

/** 意见反馈：hands the text to the device's mail app. */
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_feedback);
    }

    @Override
    public void bindEvent() {
        binding.btnSubmit.setOnClickListener(v -> {
            String content = binding.etContent.getText().toString().trim();
            // Whitespace-only input counts as empty: a toast is shown and the form stays open.
            if (content.isEmpty()) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // ACTION_SENDTO with a mailto URI targets only apps that handle that scheme, and the
            // app name becomes the subject.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@example.com"));
            intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName());
            intent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(intent);
            // Finishing right after startActivity means the user does not come back to a filled
            // form.
            finish();
        });
    }
}
