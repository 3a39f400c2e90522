/*
 * Inflates the drawing panel layout detached from any parent and routes clicks from its seven
 * buttons to one listener, which must tell them apart by view id.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.brarefen.basics.R;

public class WindowBoardSettingsBinding {
    private final View root;

    private WindowBoardSettingsBinding(View root) {
        this.root = root;
    }

    public static WindowBoardSettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied, so whoever adds this
        // view to a window must supply its own.
        return new WindowBoardSettingsBinding(inflater.inflate(R.layout.window_board_settings, null, false));
    }

    public View getRoot() {
        return root;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.iv_clear, R.id.iv_exit, R.id.iv_huabi, R.id.iv_zhixian, R.id.iv_yuan,
                R.id.iv_juxing, R.id.iv_cachu}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
