/*
 * Measures the square views under several measure specs and checks that their height follows their
 * width. The first test inflates the adapters' item layout and measures it the way a list row is
 * measured. The second measures CustomSquareImageView and CustomSquareFrameLayout directly, each
 * holding a 40x30 bitmap, under loose specs.
 */
package com.lorvara.autocutpaste;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
        // The layout is inflated with a parent so it gets layout params, but it is not attached to
        // that parent.
        View item = LayoutInflater.from(app).inflate(R.layout.item_square_image, new FrameLayout(app), false);
        // In both modes the height limit of 300 is above the fixed width of 120, so a height of
        // 120 can only come from the width.
        for (int mode : new int[] {View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY}) {
            item.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, mode));
            // Laying the view out sets its real bounds, so getHeight checks the laid-out size and
            // not just the measured one.
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            assertEquals(120, item.getMeasuredWidth());
            assertEquals(120, item.getMeasuredHeight());
            assertEquals(120, item.getHeight());
            View image = item.findViewById(R.id.item_image);
            assertEquals(image.getMeasuredWidth(), image.getMeasuredHeight());
            assertEquals(image.getWidth(), image.getHeight());
        }
    }

    /** In a scrolling (unspecified) or at-most parent, each view is a square of its own measured width. */
    @Test
    public void viewsMeasureSquareOfTheirWidthUnderLooseSpecs() {
        Context app = RuntimeEnvironment.getApplication();
        // The bitmap is 40x30, so a square result (width by width) differs from the picture's own
        // height.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        CustomSquareImageView image = new CustomSquareImageView(app);
        image.setImageBitmap(photo);
        CustomSquareFrameLayout frame = new CustomSquareFrameLayout(app);
        ImageView child = new ImageView(app);
        child.setImageBitmap(photo);
        // The child wraps its content, so the frame's size comes from the child's picture.
        frame.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The width is read from the drawable rather than assumed to be 40, because a
        // BitmapDrawable's intrinsic size can be scaled for screen density.
        int width = image.getDrawable().getIntrinsicWidth();
        for (View view : new View[] {image, frame}) {
            for (int spec : new int[] {View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST)}) {
                view.measure(spec, spec);
                // The AndState getters include state bits, so equality also shows that no
                // MEASURED_STATE_TOO_SMALL flag was set.
                assertEquals(width, view.getMeasuredWidthAndState());
                assertEquals(width, view.getMeasuredHeightAndState());
            }
        }
    }
}
