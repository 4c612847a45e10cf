/*
 * ViewPager whose paging can be switched off, either by a layout attribute or at runtime. When
 * paging is off, the pager ignores touch events completely.
 */
package io.evrilor.smsapp.ui.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.evrilor.smsapp.R;

public class CustomViewPager extends ViewPager {

    private boolean mSwipeable;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.customviewpager);
        try {
            // Reads index 0 of the customviewpager styleable; swiping stays enabled when the
            // attribute is absent.
            mSwipeable = a.getBoolean(0, true);
        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves touches with the child views, so the pager never starts a drag.
        return mSwipeable && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mSwipeable && super.onTouchEvent(event);
    }

    public void setViewPagerSwipeAble(boolean isSwipeAble){
        // Takes effect from the next touch event.
        mSwipeable = isSwipeAble;
    }
}
