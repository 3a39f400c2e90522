/*
 * Hand-written view binding for the main screen. BaseActivity finds bind(View) by reflection, and
 * setOnClickListener gives one listener to both of its buttons.
 */
package com.brarefen.basics.databinding;

import android.view.View;
import com.brarefen.basics.R;

public class ActivityMainBinding {
    private final View root;

    private ActivityMainBinding(View root) {
        this.root = root;
    }

    public static ActivityMainBinding bind(View view) {
        return new ActivityMainBinding(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.btn_annotator, R.id.btn_settings}) {
            // findViewById returns null for an id the layout lacks, so both ids must exist here.
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
