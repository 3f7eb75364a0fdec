/*
 * Keeps the layout square by width: the measure pass runs normally, then the measured width is
 * reported as the height as well.
 */
package com.lorvara.autocutpaste;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout
{
    public CustomSquareFrameLayout(final Context context)
    {
        super(context);
    }

    public CustomSquareFrameLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Passes the measured width for both dimensions, so the parent's height constraint is ignored.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
    /**
     * Forwards the new width in place of the height, so the superclass hook sees a square w by w
     * size whatever height was assigned.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }

}
