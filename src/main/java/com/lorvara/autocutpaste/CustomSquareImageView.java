/*
 * An ImageView that always lays out square: ImageView first measures against both specs, then the
 * height is replaced by the measured width, so a 300-pixel measured width yields a 300 by 300
 * view.
 */
package com.lorvara.autocutpaste;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomSquareImageView extends ImageView
{
 	public CustomSquareImageView(final Context context)
    {
        super(context);
    }

    public CustomSquareImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Passes the measured width for both dimensions, whatever height the parent allows.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
    
}
