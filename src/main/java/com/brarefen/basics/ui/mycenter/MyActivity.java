/*
 * Settings screen that shows the app's cache size and lets the user clear the cache or open the
 * feedback, privacy and about screens. Clicks from the layout are routed through onClickCallback,
 * which bindEvent registers on the binding. The cache size is recomputed on every onStart and
 * again right after a clear, so the shown value reflects the current state.
 */
package com.brarefen.basics.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ClickUtils;
import com.brarefen.basics.R;
import com.brarefen.basics.common.App;
import com.brarefen.basics.databinding.ActivityMyBinding;
import com.brarefen.basics.utils.CacheDataManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;

/**
 * 功能：设置
 */
public class MyActivity extends BaseActivity<ActivityMyBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_my);
    }

    @Override
    public void initView() {
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * 页面加载时调用
     */
    @Override
    public void onStart() {
        super.onStart();
        // Recomputing here, not only once at creation, refreshes the figure each time the screen
        // becomes visible again, for example after returning from another screen.
        initCacheSize();
    }

    /**
     * 初始化缓存大小
     */
    private void initCacheSize() {
        String totalCacheSize;
        // If computing the size throws, the stack trace is printed and a fixed "0.0M" is shown
        // instead, so the screen always gets a value.
        try {
            totalCacheSize = CacheDataManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            totalCacheSize = "0.0M";
        }
        // Pushes the text into the binding's variable, which the layout displays.
        binding.setTotalCacheSize(totalCacheSize);
    }

    @Override
    public void onClickCallback(View view) {
        // Gives the tapped row visual press feedback before it acts.
        ClickUtils.applyPressedViewAlpha(view);
        switch (view.getId()) {
            case R.id.layout_1:
                CacheDataManager.clearAllCache(mContext);
                // Recomputing right after the clear makes the shown size drop without waiting for
                // the next onStart.
                initCacheSize();
                break;
            case R.id.layout_2:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.layout_3:
                // Opens the policy screen in privacy mode; the "type" extra carries the enum
                // constant's name as a string, and the fixed company and app names are passed for
                // the receiving screen to display.
                Intent intent = new Intent(this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "\u7535\u5b50\u5c4f\u5e55\u6807\u6ce8\u5de5\u5177");
                // Channel and privacy values come from static fields on App.
                intent.putExtra("channelType", App.viterbi_app_channel);
                intent.putExtra("app_privacy", App.APP_PRIVACY);
                startActivity(intent);
                break;
            case R.id.layout_4:
                skipAct(AboutActivity.class);
                break;
            default:
                break;
        }
    }
}
