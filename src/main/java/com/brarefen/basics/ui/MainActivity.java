/*
 * Launch screen with two buttons. The settings button opens MyActivity. The other button toggles a
 * ScreenAnnotatorViewHelp between showWindow and dismissWindow by its isShowing state, once the
 * app may draw overlays. Clicks reach onClickCallback through the binding that BaseActivity builds
 * inside setDataBindingLayout.
 */
package com.brarefen.basics.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityMainBinding;
import com.brarefen.basics.ui.mycenter.MyActivity;
import com.brarefen.basics.widget.view.ScreenAnnotatorViewHelp;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

/** 启动页：shows or hides the screen annotator, and opens the settings. */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {
    private ScreenAnnotatorViewHelp screenAnnotatorViewHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setDataBindingLayout, which runs bindEvent and so wires the clicks that use
        // this helper. It is given the application context, not the activity.
        screenAnnotatorViewHelp = new ScreenAnnotatorViewHelp(getApplicationContext());
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // Only two ids are wired, so any other view reaching here is the annotator button. Without
        // overlay permission it opens this package's system permission page and shows nothing.
        if (view.getId() == R.id.btn_settings) {
            skipAct(MyActivity.class);
        } else if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        } else if (screenAnnotatorViewHelp.isShowing()) {
            screenAnnotatorViewHelp.dismissWindow();
        } else {
            screenAnnotatorViewHelp.showWindow();
        }
    }
}
