/*
 * Connects LoginActivity to its layout. It looks up each view by id and stores it in the
 * activity's fields. Clicks on five ids go to LoginActivity.onClick through
 * DebouncingOnClickListener. unbind undoes both steps and can run only once.
 */
package com.vallavel.jinhuismart.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    private LoginActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View tvGetCodeView;
    private View tvServiceAgreeView;
    private View tvPrivacyPolicyView;
    private View tvLoginView;
    private View lySubscribeView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so ids are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView helpers throw when an id is missing from the layout or has the
        // wrong view type, so the layout must contain every id bound here.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'etName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_Pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_Get_Code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_Get_Code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, before
        // LoginActivity.onClick applies its own guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_Subscribe, "field 'ivSubscribe'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_Service_Agree, "field 'tvServiceAgree' and method 'onClick'");
        target.tvServiceAgree = Utils.castView(view, R.id.tv_Service_Agree, "field 'tvServiceAgree'", TextView.class);
        tvServiceAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Privacy_Policy, "field 'tvPrivacyPolicy' and method 'onClick'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_Privacy_Policy, "field 'tvPrivacyPolicy'", TextView.class);
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_Login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_Root, "field 'lyRoot'", LinearLayout.class);
        // ly_Subscribe has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.ly_Subscribe, "method 'onClick'");
        lySubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails at once instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPwd = null;
        target.tvGetCode = null;
        target.ivSubscribe = null;
        target.tvServiceAgree = null;
        target.tvPrivacyPolicy = null;
        target.tvLogin = null;
        target.lyRoot = null;

        // Listeners are removed so the views no longer call back into the released activity.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvServiceAgreeView.setOnClickListener(null);
        tvServiceAgreeView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        lySubscribeView.setOnClickListener(null);
        lySubscribeView = null;
    }
}
