/*
 * A ViewPager whose touch paging can be switched off: while noScroll is true, both touch hooks
 * return false, so drags are neither intercepted nor used to turn pages and go to the children
 * instead.
 */
package com.dormetix.xybao.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so swiping stays off until setNoScroll(false) is called or the public field is
     * written directly.
     */
    public boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture with the child views, so buttons and lists inside
        // each page still get their touches.
        if(noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
