/*
 * Wires AirConditionActivity's views by id. The constructor looks up tvPopup and lyRoot under the
 * given source view and fails if either is missing, then sends taps on tvPopup to the activity's
 * onClick through a debouncing listener. unbind clears the activity fields and the listener, and
 * works only once.
 */
package com.vallavel.jinhuismart.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class AirConditionActivity_ViewBinding implements Unbinder {
    private AirConditionActivity target;

    private View tvPopupView;

    public AirConditionActivity_ViewBinding(AirConditionActivity target) {
        // With no explicit root, the window's decor view is searched, so any view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AirConditionActivity_ViewBinding(final AirConditionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_Popup, "field 'tvPopup' and method 'onClick'");
        target.tvPopup = Utils.castView(view, R.id.tv_Popup, "field 'tvPopup'", TextView.class);
        // Kept so unbind can still detach the listener after the activity's own field has been
        // cleared.
        tvPopupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AirConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a second unbind call throws the exception
        // above instead of touching released views.
        this.target = null;

        target.tvPopup = null;
        target.lyRoot = null;

        tvPopupView.setOnClickListener(null);
        tvPopupView = null;
    }
}
