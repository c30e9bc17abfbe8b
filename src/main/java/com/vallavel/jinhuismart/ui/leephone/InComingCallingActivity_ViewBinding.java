/*
 * Connects the incoming-call activity's fields to views found in its layout, and sends clicks on
 * the four buttons to its onClick through debouncing listeners. The one-argument constructor
 * searches the activity's decor view, so it works only after setContentView. unbind undoes each
 * field assignment and click listener and may be called only once.
 */
package com.vallavel.jinhuismart.ui.leephone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;

/**
 * LeePhone来电活动
 */
public class InComingCallingActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private InComingCallingActivity target;
    /**
     * The clicked views are kept apart from the typed fields so unbind can still remove their
     * click listeners after the activity's fields are nulled.
     */
    private View imageIncomingHangupView;
    private View imageIncomingAnswerView;
    private View ivConnectRefuseView;
    private View ivConnectOpenView;

    public InComingCallingActivity_ViewBinding(InComingCallingActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public InComingCallingActivity_ViewBinding(final InComingCallingActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not an ImageView. The quoted text names the field in that error message.
        view = Utils.findRequiredView(source, R.id.image_incoming_hangup, "field 'imageIncomingHangup' and method 'onClick'");
        //挂断语音对讲
        target.imageIncomingHangup = Utils.castView(view, R.id.image_incoming_hangup, "field 'imageIncomingHangup'", ImageView.class);
        imageIncomingHangupView = view;
        // The debouncing listener ignores a click that arrives before its posted re-enable has
        // run, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_incoming_answer, "field 'imageIncomingAnswer' and method 'onClick'");
        //接听LeePhone语音对讲
        target.imageIncomingAnswer = Utils.castView(view, R.id.image_incoming_answer, "field 'imageIncomingAnswer'", ImageView.class);
        imageIncomingAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        // The layouts are only looked up and cast; they get no listener.
        target.lyNoConnect = Utils.findRequiredViewAsType(source, R.id.ly_No_Connect, "field 'lyNoConnect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_Connect_Refuse, "field 'ivConnectRefuse' and method 'onClick'");
        //挂断语音对讲
        target.ivConnectRefuse = Utils.castView(view, R.id.iv_Connect_Refuse, "field 'ivConnectRefuse'", ImageView.class);
        ivConnectRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Connect_Open, "field 'ivConnectOpen' and method 'onClick'");
        //语音对讲开门
        target.ivConnectOpen = Utils.castView(view, R.id.iv_Connect_Open, "field 'ivConnectOpen'", ImageView.class);
        ivConnectOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        target.lyConnect = Utils.findRequiredViewAsType(source, R.id.ly_Connect, "field 'lyConnect'", LinearLayout.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        InComingCallingActivity target = this.target;
        if (target == null)
        {
            // A second unbind finds target already null and throws here. target is cleared before
            // the fields so that any later call fails fast.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        //挂断语音对讲
        target.imageIncomingHangup = null;
        //接听LeePhone语音对讲
        target.imageIncomingAnswer = null;
        target.lyNoConnect = null;
        //挂断语音对讲
        target.ivConnectRefuse = null;
        //语音对讲开门
        target.ivConnectOpen = null;
        target.lyConnect = null;
        target.layoutRoot = null;

        //挂断语音对讲
        imageIncomingHangupView.setOnClickListener(null);
        imageIncomingHangupView = null;
        //接听LeePhone语音对讲
        imageIncomingAnswerView.setOnClickListener(null);
        imageIncomingAnswerView = null;
        //挂断语音对讲
        ivConnectRefuseView.setOnClickListener(null);
        ivConnectRefuseView = null;
        //语音对讲开门
        ivConnectOpenView.setOnClickListener(null);
        ivConnectOpenView = null;
    }
}
