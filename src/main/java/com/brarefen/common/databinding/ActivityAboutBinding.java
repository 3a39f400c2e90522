/*
 * View binding for the about layout, holding the single text view that AboutActivity fills;
 * BaseActivity reaches bind by reflection.
 */
package com.brarefen.common.databinding;

import android.view.View;
import android.widget.TextView;
import com.brarefen.common.R;

public class ActivityAboutBinding {
    public final TextView tvAbout;

    private ActivityAboutBinding(View root) {
        tvAbout = root.findViewById(R.id.tv_about);
    }

    public static ActivityAboutBinding bind(View view) {
        return new ActivityAboutBinding(view);
    }
}
