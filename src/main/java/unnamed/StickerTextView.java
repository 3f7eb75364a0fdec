package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A text sticker on the sticker layer (a RelativeLayout). StickerTouchListener moves it through
 * its translation, scale and rotation, so getTextInfo reads the position back with getX/getY.
 */
public class StickerTextView extends TextView {
    private final Paint borderPaint = new Paint();
    // A new sticker shows its border until the borders are cleared.
    private boolean borderVisible = true;
    private TextInfo textInfo = new TextInfo();

    public StickerTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
    }

    /**
     * Applies every value: the text alpha is a percent of the text colour's alpha and bgAlpha
     * (0..255) scales the background colour's alpha, so bgColor 0 stays transparent.
     */
    public void setTextInfo(TextInfo info) {
        textInfo = info;
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
        setX(info.getXPos());
        setY(info.getYPos());
        setText(info.getText());
        Typeface typeface = Typeface.DEFAULT;
        if (!"".equals(info.getFontName())) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), info.getFontName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setTypeface(typeface);
        int color = info.getTextColor();
        setTextColor(Color.argb(Color.alpha(color) * info.getTextAlpha() / 100,
                Color.red(color), Color.green(color), Color.blue(color)));
        setShadowLayer(info.getShadowProg(), 0, 0, info.getShadowColor());
        color = info.getBgColor();
        setBackgroundColor(Color.argb(Color.alpha(color) * info.getBgAlpha() / 255,
                Color.red(color), Color.green(color), Color.blue(color)));
        setRotation(info.getRotation());
    }

    /**
     * The values last set, with the current position (translation included) and rotation.
     */
    public TextInfo getTextInfo() {
        textInfo.setXPos(getX());
        textInfo.setYPos(getY());
        textInfo.setRotation(getRotation());
        return textInfo;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(getScrollX() + half, getScrollY() + half,
                    getScrollX() + getWidth() - half, getScrollY() + getHeight() - half, borderPaint);
        }
    }
}
