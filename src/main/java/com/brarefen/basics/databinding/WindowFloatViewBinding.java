/*
 * Inflates the floating view layout with no parent and hands back its root; it looks up no child
 * views and wires no listeners.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.brarefen.basics.R;

public class WindowFloatViewBinding {
    private final View root;

    private WindowFloatViewBinding(View root) {
        this.root = root;
    }

    public static WindowFloatViewBinding inflate(LayoutInflater inflater) {
        return new WindowFloatViewBinding(inflater.inflate(R.layout.window_float_view, null, false));
    }

    public View getRoot() {
        return root;
    }
}
