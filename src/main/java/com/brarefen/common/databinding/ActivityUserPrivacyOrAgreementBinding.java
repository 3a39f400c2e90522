/*
 * View binding for the privacy page, exposing the one text view that receives the filled-in
 * template; BaseActivity calls bind reflectively.
 */
package com.brarefen.common.databinding;

import android.view.View;
import android.widget.TextView;
import com.brarefen.common.R;

public class ActivityUserPrivacyOrAgreementBinding {
    public final TextView tvContent;

    private ActivityUserPrivacyOrAgreementBinding(View root) {
        tvContent = root.findViewById(R.id.tv_content);
    }

    public static ActivityUserPrivacyOrAgreementBinding bind(View view) {
        return new ActivityUserPrivacyOrAgreementBinding(view);
    }
}
