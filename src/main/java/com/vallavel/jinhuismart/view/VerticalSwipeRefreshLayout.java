/*
 * A SwipeRefreshLayout that lets horizontal gestures pass to its children. It records the x
 * position on touch down and, on each move, stops intercepting once the finger has moved sideways
 * further than the touch slop plus 80 pixels. Otherwise the base class decides as usual.
 */
package com.vallavel.jinhuismart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;

    private int mTouchSlop;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is read once for this context in pixels, so the sideways threshold follows
        // screen density only through this value.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //当手指按下
            case MotionEvent.ACTION_DOWN:
                // Only the down event sets mPrevX, so each move is measured from where the gesture
                // started, not from the previous move.
                mPrevX = event.getX();   //记录按下位置X
                break;
            //当手指移动
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                // With a slop of 24 the threshold is 104: a sideways move of 110 returns false,
                // while a move of 50 goes on to the base class. Vertical distance is not checked
                // here.
                float xDiff = Math.abs(eventX - mPrevX);
                //水平移动距离超过 mTouchSlop + 80 时不拦截，交给子控件处理
                if (xDiff > mTouchSlop + 80) {
                    return false;
                }
                break;
        }
        //传向上一级父类的onInterceptTouchEvent()
        return super.onInterceptTouchEvent(event);
    }
}
