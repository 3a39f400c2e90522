/*
 * View binding for the settings layout. It looks up the stGxh switch once when bound, wires four
 * rows to one shared listener and writes the cache size text on demand.
 */
package com.brarefen.basics.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import com.brarefen.basics.R;

public class ActivityMyBinding {
    private final View root;
    public final Switch stGxh;

    private ActivityMyBinding(View root) {
        this.root = root;
        stGxh = root.findViewById(R.id.st_gxh);
    }

    public static ActivityMyBinding bind(View view) {
        return new ActivityMyBinding(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Looks the TextView up again on every call and shows the string as given, e.g. "1.5M".
     */
    public void setTotalCacheSize(String totalCacheSize) {
        ((TextView) root.findViewById(R.id.tv_cache_size)).setText(totalCacheSize);
    }
}
