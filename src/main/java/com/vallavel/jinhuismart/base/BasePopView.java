package com.vallavel.jinhuismart.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopView extends PopupWindow {

    public View mView;
    public Context mContext;

    /**
     * layout is a layout resource id that gets inflated as the content.
     */
    public BasePopView(Context context, int layout) {

        super(context);
        mContext = context;
        initPopView(layout);
    }

    /**
     * width and height go straight to setWidth and setHeight, which take pixels or
     * WRAP_CONTENT/MATCH_PARENT. No dp conversion happens.
     */
    public BasePopView(Context context, int layout, int width, int height) {

        super(context);
        mContext = context;
        initPopView(layout, width, height);
    }

    public void initPopView(int layout, int width, int height) {

        mView = LayoutInflater.from(mContext).inflate(layout, null, false);
        setContentView(mView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background is set so outside taps can dismiss the popup. Color 0 keeps it fully
        // transparent.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // This runs inside the constructor, so subclass field initializers have not run yet when
        // initContentView is called.
        initContentView(mView);
    }

    public void initPopView(int layout) {
        initPopView(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void initContentView(View contentView);

}
