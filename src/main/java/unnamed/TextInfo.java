/*
 * Holds one text sticker's position, box size, text, font name, colours, alphas, shadow and
 * rotation in fourteen private fields, each read and written through its own getter and setter. No
 * setter checks or converts its argument. The ranges and units in the class comment therefore hold
 * only if every caller keeps them, and a reader always gets back exactly the last value written.
 */
package unnamed;

/**
 * The settings of one text sticker, as passed between Add_BackgroundActivity, TextActivity and
 * StickerTextView. textAlpha is a percent (0..100), bgAlpha runs 0..255, shadowProg is the shadow
 * radius and rotation is in degrees.
 */
public class TextInfo {
    /**
     * Position is stored as floats while width and height are whole ints; the two pairs are set
     * separately, and nothing here keeps them in step.
     */
    private float xPos;
    private float yPos;
    private int width;
    private int height;
    private String text;
    /**
     * fontName and bgDrawable are plain Strings that stay null until set; nothing here checks that
     * they name an existing font or drawable.
     */
    private String fontName;
    private int textColor;
    private int textAlpha;
    private int shadowColor;
    private int shadowProg;
    private int bgColor;
    private String bgDrawable;
    private int bgAlpha;
    private float rotation;

    public float getXPos() {
        return xPos;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public float getYPos() {
        return yPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /**
     * Stored as given, so a value outside the percent range passes unchanged to whoever reads it.
     */
    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProg() {
        return shadowProg;
    }

    public void setShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Stored with no wrap-around, so 370 and 10 stay different values even though they are the
     * same angle.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
