package com.lorvara.autocutpaste;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareViewsTest {

    /** The adapters' item layout, measured as a list row (width fixed; height at most, or exactly, 300), comes out square. */
    @Test
    public void itemLayoutMeasuresSquare() {
        Context app = RuntimeEnvironment.getApplication();
        View item = LayoutInflater.from(app).inflate(R.layout.item_square_image, new FrameLayout(app), false);
        for (int mode : new int[] {View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY}) {
            item.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, mode));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            assertEquals(120, item.getMeasuredWidth());
            assertEquals(120, item.getMeasuredHeight());
            assertEquals(120, item.getHeight());
            View image = item.findViewById(R.id.item_image);
            assertEquals(image.getMeasuredWidth(), image.getMeasuredHeight());
            assertEquals(image.getWidth(), image.getHeight());
        }
    }
}
