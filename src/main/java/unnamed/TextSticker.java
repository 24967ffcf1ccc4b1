/*
 * Draws a text layer as a StickerItem. The setters update fields and the TextPaint, and resizeText
 * turns the text and paint into a StaticLayout as wide as the widest line. Width and height come
 * from that layout and build it if it is missing, so after changing text, alignment, underline or
 * spacing, callers must call updateLayout, or the old layout stays in use. draw applies the
 * sticker matrix, then paints the optional background and the layout. toTextJson reads the fields
 * back, with colours as hex text, for saving.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: the text laid out with a StaticLayout in textPaint, with alignment, line and
 * letter spacing, shadow, underline, opacity and a case style (1 upper, 2 lower, 3 title case).
 * Its size is the measured text; drawableBounds and textBounds follow it.
 */
public class TextSticker extends StickerItem {
    public final Context context;
    /**
     * Anti-aliased paint that holds colour, alpha, size, shadow and underline; the layout draws
     * the text with it.
     */
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public String text = "";
    public String fontName = "";
    public float fontSize;
    public float letterSpacing;
    public float lineSpacing;
    public float lineSpacingBase = 1.0f;
    /**
     * Passed to StaticLayout as the spacing multiplier; zero or a negative value falls back to 1.
     */
    public float lineSpacingMultiplier = 1.0f;
    public boolean underline;
    public int textStyle;
    public Drawable backgroundDrawable;
    public final Rect drawableBounds = new Rect();
    public final Rect textBounds = new Rect();

    /**
     * Kept separately from the paint, so the opacity alpha can be applied again and toTextJson can
     * export the colour.
     */
    private int textColor = Color.BLACK;
    private int opacity = 100;
    public float shadowDistance;
    private int shadowColor = Color.BLACK;
    /** 1 left, 2 centre, 3 right. */
    private int textAlign = 2;
    /**
     * Built by resizeText and null until then, which makes the size getters and draw build it on
     * first use.
     */
    private StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        textPaint.setColor(textColor);
        // The paint uses 48 px until something else sets its size.
        textPaint.setTextSize(48f);
    }

    public void setTextColor(int color) {
        textColor = color;
        // The colour is also stored in the inherited color field.
        this.color = color;
        textPaint.setColor(color);
        // setColor replaces alpha with the colour's own, so the opacity alpha is applied again;
        // opacity 50 gives round(127.5) = 128.
        textPaint.setAlpha(Math.round(opacity * 255f / 100f));
    }

    public void setOpacity(Integer opacity) {
        // Clamped to 0..100, with null meaning 100; 150 becomes 100 and -5 becomes 0, and 100 then
        // maps to alpha 255.
        this.opacity = opacity == null ? 100 : Math.max(0, Math.min(100, opacity));
        textPaint.setAlpha(Math.round(this.opacity * 255f / 100f));
    }

    public int getOpacity() {
        return opacity;
    }

    public void setShadow(Float distance, int color) {
        shadowDistance = distance == null ? 0f : distance;
        shadowColor = color;
        if (shadowDistance > 0f) {
            // The distance is used as the blur radius and as both offsets, so distance 4 gives a
            // blur of 4 shifted 4 px right and 4 px down.
            textPaint.setShadowLayer(shadowDistance, shadowDistance, shadowDistance, color);
        } else {
            textPaint.clearShadowLayer();
        }
    }

    public void setTextAlign(Integer align) {
        // Null means centre; values other than 1 and 3 are stored as given and drawn centred by
        // alignment.
        textAlign = align == null ? 2 : align;
    }

    /** Applies a case style to the text: 1 upper, 2 lower, 3 title case, else as it is. */
    public void setStyle(int style) {
        // Rewrites text itself, so the original case is lost: "hello WORLD" with style 1 becomes
        // "HELLO WORLD", and style 3 afterwards gives "Hello World". The case changes use the
        // default locale.
        if (text == null) {
            text = "";
        }
        if (style == 1) {
            text = text.toUpperCase();
        } else if (style == 2) {
            text = text.toLowerCase();
        } else if (style == 3) {
            StringBuilder b = new StringBuilder(text.toLowerCase());
            boolean wordStart = true;
            // Only the first non-whitespace character at the start or after whitespace is
            // title-cased, so "new york-city" becomes "New York-city".
            for (int i = 0; i < b.length(); i++) {
                char c = b.charAt(i);
                if (Character.isWhitespace(c)) {
                    wordStart = true;
                } else if (wordStart) {
                    b.setCharAt(i, Character.toTitleCase(c));
                    wordStart = false;
                }
            }
            text = b.toString();
        }
        // textStyle is recorded even for unknown styles, where the text is left unchanged.
        textStyle = style;
    }

    private Layout.Alignment alignment() {
        if (textAlign == 1) {
            return Layout.Alignment.ALIGN_NORMAL;
        }
        if (textAlign == 3) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return Layout.Alignment.ALIGN_CENTER;
    }

    /** Lays the text out again at its natural width and updates the bounds. */
    public void resizeText() {
        String t = text == null ? "" : text;
        textPaint.setUnderlineText(underline);
        float widest = 1f;
        // The -1 limit keeps trailing empty lines, so "ab\n" yields two lines; widest starts at 1
        // so that empty text still gets a width.
        for (String line : t.split("\n", -1)) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        // Rounded up, plus 2 px of slack, so the widest line fits without wrapping; a widest line
        // of 120.3 gives 123.
        int width = (int) Math.ceil(widest) + 2;
        // Extra spacing is 0 and only the multiplier applies; include-pad adds the font's top and
        // bottom padding to the height.
        layout = StaticLayout.Builder.obtain(t, 0, t.length(), textPaint, width)
                .setAlignment(alignment())
                .setLineSpacing(0f, lineSpacingMultiplier > 0f ? lineSpacingMultiplier : 1f)
                .setIncludePad(true)
                .build();
        // Both rects start at the origin in sticker space; the matrix applied in draw positions
        // them on the canvas.
        textBounds.set(0, 0, getTextWidth(), getTextHeight());
        drawableBounds.set(0, 0, getTextWidth(), getTextHeight());
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(drawableBounds);
        }
    }

    /** Rebuilds the layout after a change of text, style, size or spacing. */
    public void updateLayout() {
        resizeText();
    }

    public int getTextWidth() {
        if (layout == null) {
            resizeText();
        }
        // Never less than 1, so even an empty layout reports a non-zero width.
        return Math.max(1, layout.getWidth());
    }

    public int getTextHeight() {
        if (layout == null) {
            resizeText();
        }
        return Math.max(1, layout.getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return backgroundDrawable;
    }

    @Override
    public int getWidth() {
        return getTextWidth();
    }

    @Override
    public int getHeight() {
        return getTextHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        if (layout == null) {
            resizeText();
        }
        canvas.save();
        // concat puts the sticker matrix on top of the current canvas transform, and save/restore
        // keeps it from affecting later drawing.
        canvas.concat(matrix);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(drawableBounds);
            backgroundDrawable.draw(canvas);
        }
        layout.draw(canvas);
        canvas.restore();
    }

    /** The text layer as a TextJson: text, font, size, colours, spacing, place and matrix. */
    public TextJson toTextJson() {
        TextJson json = new TextJson();
        json.setId(id);
        json.setText(text);
        json.setFontName(fontName);
        json.setSize(fontSize);
        json.setColor(AppUtils.colorToHex(textColor));
        json.setOpacity(opacity);
        json.setTextAlign(textAlign);
        json.setTextStyle(textStyle);
        json.setLetterSpacing(letterSpacing);
        json.setLineSpacing(lineSpacing);
        json.setShadowColor(AppUtils.colorToHex(shadowColor));
        json.setShadowDistance(shadowDistance);
        json.setUnderline(underline);
        // x and y come from the first two entries of the sticker's position.
        float[] pos = getPosition();
        json.setXPos(pos[0]);
        json.setYPos(pos[1]);
        json.setAngle(getRotationAngle(matrix));
        // Matrix.getValues copies the nine values into a new array, so the json does not change
        // when the sticker moves later.
        float[] values = new float[9];
        matrix.getValues(values);
        json.setValues(values);
        return json;
    }
}
