/*
 * A RecyclerView whose height can be capped by a maxHeight layout attribute. The cap is read once
 * when the view is built from XML, and each measure pass then limits the height to it.
 */
package com.vallavel.jinhuismart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.jinhuismart.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Holds the cap in pixels; 0 means no cap.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        // This constructor skips initialize, so mMaxHeight stays 0 and the height is not capped.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent or wrap_content, which are negative and so
        // give no cap in onMeasure; if the attribute is absent, the current value 0 is kept.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a cap of 300 px, content 500 px tall measures as 300 and content 120 px tall as
        // 120; the parent's own height spec is replaced, not combined.
        int measureSepc = mMaxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, measureSepc);
    }
}
