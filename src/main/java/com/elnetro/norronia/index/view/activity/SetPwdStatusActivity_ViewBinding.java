/*
 * Connects the layout of SetPwdStatusActivity to its fields. The constructor looks up the tv_back
 * view, stores it in tvBack and sends its debounced clicks to the activity's onClick, and unbind
 * undoes both.
 */
package com.elnetro.norronia.index.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class SetPwdStatusActivity_ViewBinding implements Unbinder {

    private SetPwdStatusActivity target;

    private View targetView;

    public SetPwdStatusActivity_ViewBinding(SetPwdStatusActivity target, View source) {
        this.target = target;
        // Throws an exception naming the field and the method if the layout has no tv_back view.
        View view =Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack= Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        targetView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetPwdStatusActivity obj=target;
        // A second unbind call finds target already null and throws.
        if(obj==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target=null;
        obj.tvBack=null;

        targetView.setOnClickListener(null);
        targetView=null;
    }
}
