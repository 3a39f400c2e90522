/*
 * Base activity that sets a layout and builds its binding of type B by calling B's static
 * bind(View) through reflection. It then runs the initView and bindEvent hooks, in that order, so
 * both can already use binding.
 */
package com.brarefen.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<B, P extends BasePresenter> extends Activity {
    protected Context mContext = this;
    protected B binding;

    /** Sets the layout, binds it with B.bind(View), then calls initView() and bindEvent(). */
    @SuppressWarnings("unchecked")
    protected void setDataBindingLayout(int layoutId) {
        setContentView(layoutId);
        // Child 0 of the content frame is the root that setContentView just inflated.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Reads B from the direct superclass's type arguments, so the concrete activity must
        // extend BaseActivity directly and name a concrete class for B.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (B) type.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            // A B without a public static bind(View) fails here as IllegalStateException.
            throw new IllegalStateException(e);
        }
        initView();
        bindEvent();
    }

    public void initView() {
    }

    public void bindEvent() {
    }

    public void onClickCallback(View view) {
    }

    protected void skipAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
