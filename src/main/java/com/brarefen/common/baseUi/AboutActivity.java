/*
 * Shows the app's name and version name in one text view. It fills the view in initView, which
 * BaseActivity calls only after the binding exists.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.brarefen.common.R;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.databinding.ActivityAboutBinding;

/** 关于我们：the app's label and version name, from the package manager. */
public class AboutActivity extends BaseActivity<ActivityAboutBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_about);
    }

    @Override
    public void initView() {
        // The two values are joined by a single space, e.g. name "App" and version "1.0" give "App
        // 1.0".
        binding.tvAbout.setText(AppUtils.getAppName() + " " + AppUtils.getAppVersionName());
    }
}
