/*
 * A TextView that always shows exactly one line and cuts longer text with an ellipsis at the end.
 * Every constructor applies this, so it holds whether the view is created in code or from XML.
 */
package com.vallavel.jinhuismart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class SingleLineTextView extends TextView {
    public SingleLineTextView(Context context) {
        super(context);
        initView(context);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // setLines fixes the height at one line even when the text is empty.
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
