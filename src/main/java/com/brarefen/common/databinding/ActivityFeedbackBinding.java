/*
 * View binding for the feedback layout, exposing its input field and submit button, both looked up
 * once when BaseActivity calls bind by reflection.
 */
package com.brarefen.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.brarefen.common.R;

public class ActivityFeedbackBinding {
    public final EditText etContent;
    public final Button btnSubmit;

    private ActivityFeedbackBinding(View root) {
        etContent = root.findViewById(R.id.et_content);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public static ActivityFeedbackBinding bind(View view) {
        return new ActivityFeedbackBinding(view);
    }
}
