/*
 * Shows a titled text page. The title comes from the PRIVACY constant named in the "type" extra.
 * The body is the "app_privacy" template with its three placeholders replaced from the other
 * extras.
 */
package com.brarefen.common.baseUi;

import android.content.Intent;
import android.os.Bundle;

import com.brarefen.common.R;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.databinding.ActivityUserPrivacyOrAgreementBinding;

/** 隐私政策：the text in "app_privacy", its placeholders filled from the other extras. */
public class UserPrivacyOrAgreementActivity extends BaseActivity<ActivityUserPrivacyOrAgreementBinding, BasePresenter> {

    /**
     * The "type" extra must equal a constant's name, here "privacy"; valueOf throws for any other
     * string.
     */
    public enum PRIVACY {
        privacy("隐私政策");

        public final String title;

        PRIVACY(String title) {
            this.title = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_user_privacy_or_agreement);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        setTitle(PRIVACY.valueOf(intent.getStringExtra("type")).title);
        // Each replace covers every occurrence of its placeholder. A missing extra gives null,
        // which String.replace rejects with a NullPointerException, so all five extras are
        // required.
        binding.tvContent.setText(intent.getStringExtra("app_privacy")
                .replace("{appName}", intent.getStringExtra("replayAppName"))
                .replace("{companyName}", intent.getStringExtra("replayCompanyName"))
                .replace("{channel}", intent.getStringExtra("channelType")));
    }
}
