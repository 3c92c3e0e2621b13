/*
 * A TextView that picks a text size to fit a line budget and draws wrapped lines with extra
 * spacing between characters so they reach the view's width. autoResizeText runs from onMeasure,
 * onSizeChanged and onTextChanged, binary-searching the size and applying it in pixels. When
 * needJustify is set, onDraw skips the normal drawing and walks the Layout's lines itself: it
 * spreads soft-wrapped lines through drawJustifiedLine and draws the last line, and any line
 * ending in a newline, as is. The setters only change fields, which take effect at the next resize
 * or draw.
 */
package com.jalrolix.manwa.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeJustifyTextView extends TextView {
    /**
     * viewWidth and baselineY are set in onDraw and read by drawJustifiedLine, so that method is
     * only meaningful during onDraw. The three line counts are budgets of 2, 4 and 6 lines by
     * default.
     */
    private int viewWidth, minLine, normalLine, moreLine, baselineY;

    /**
     * All three sizes start at 0. The first resize with a positive width sets all of them to the
     * current text size, and with hi equal to lo the searches below then do not iterate.
     */
    private float maxTextSize;
    private float minTextSize;
    private float baseTextSize;

    /**
     * A separate copy of the text paint, so measuring at trial sizes leaves the view's own paint
     * untouched.
     */
    private Paint measurePaint;
    private boolean needAutoResize = true;
    private boolean needJustify = true;

    public AutoResizeJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minLine = 2;
        normalLine = 4;
        moreLine = 6;
        initPaint();
    }

    /**
     * Each gap gets (viewWidth - lineWidth) / (length - 1) extra pixels. With viewWidth 300,
     * lineWidth 260 and an 11-character line, that is 40 / 10 = 4 px after every character.
     */
    private void drawJustifiedLine(Canvas canvas, int start, String line, float lineWidth) {
        float lineOffset = 0;

        // The prefix is drawn only when the line has more than 3 characters; then the 2 prefix
        // characters are dropped from the line.
        final boolean hadSpacePrefix = hasLeadingSpaces(line);
        if (hadSpacePrefix) {
            canvas.drawText("  ", 0, baselineY, getPaint());
            lineOffset += Layout.getDesiredWidth("  ", getPaint());
            line = line.substring(2);
        }

        int startX = 0;
        // Two leading ideographic spaces are drawn as one block, without extra spacing
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            startX = 2;
            final String lastSpaceString = line.substring(0, 2);
            final float lastWSpaceWidth = Layout.getDesiredWidth(lastSpaceString, getPaint());
            canvas.drawText(lastSpaceString, lineOffset, baselineY, getPaint());
            lineOffset += lastWSpaceWidth;
        }
        int endX = line.length() - 1;
        // endX is the number of gaps between characters, the divisor for the spread.
        float widthPerChar = (viewWidth - lineWidth) / endX;
        // Each character is drawn on its own at the running offset, then the offset moves by its
        // width plus the spread.
        for (int i = startX; i < line.length(); i++) {
            String curChar = String.valueOf(line.charAt(i));
            float charWidth = Layout.getDesiredWidth(curChar, getPaint());
            canvas.drawText(curChar, lineOffset, baselineY, getPaint());
            lineOffset += charWidth + widthPerChar;
        }
    }

    private void initPaint() {
        measurePaint = new Paint();
        measurePaint.set(this.getPaint());
    }

    private boolean hasLeadingSpaces(String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean isSoftWrapped(String line) {
        // True for a non-empty line without a trailing newline; null and empty lines give false.
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    private void autoResizeText(String text, int width) {
        if (!needAutoResize) {
            return;
        }
        // Before layout the width is 0, so early calls such as onTextChanged return here without
        // changing the size.
        if (width <= 0) return;
        if (this.maxTextSize <= 0 && minTextSize <= 0 && baseTextSize <= 0) {
            minTextSize = getTextSize();
            baseTextSize = minTextSize;
            maxTextSize = minTextSize;
        }
        // Text fits N lines when its single-line width at a size is at most targetWidth * N.
        int targetWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        float precise = 0.5F;
        measurePaint.set(this.getPaint());
        measurePaint.setTextSize(minTextSize);
        float hi = maxTextSize;
        // In the moreLine branch lo stays at baseTextSize, while the other two branches reset lo
        // to minTextSize.
        float lo = baseTextSize;
        float newSize;
        // Binary search for the largest size that fits the line budget chosen by the text length
        if (measurePaint.measureText(text) > targetWidth * minLine) {
            if (measurePaint.measureText(text) > targetWidth * normalLine) {
                // Halves the interval until it is at most 0.5 px, keeping lo on the side that fits
                // and hi on the side that overflows.
                while ((hi - lo) > precise) {
                    newSize = (hi + lo) / 2;
                    measurePaint.setTextSize(newSize);
                    if (measurePaint.measureText(text) > targetWidth * moreLine) {
                        hi = newSize;
                    } else {
                        lo = newSize;
                    }
                }
            } else {
                lo = minTextSize;
                while ((hi - lo) > precise) {
                    newSize = (hi + lo) / 2;
                    measurePaint.setTextSize(newSize);
                    if (measurePaint.measureText(text) > targetWidth * normalLine) {
                        hi = newSize;
                    } else {
                        lo = newSize;
                    }
                }
            }
        } else {
            lo = minTextSize;
            while ((hi - lo) > precise) {
                newSize = (hi + lo) / 2;
                measurePaint.setTextSize(newSize);
                if (measurePaint.measureText(text) > targetWidth * minLine) {
                    hi = newSize;
                } else {
                    lo = newSize;
                }
            }
        }
        // The unit is pixels because lo comes from measurements in pixels.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!needJustify) {
            super.onDraw(canvas);
            return;
        }
        TextPaint textPaint = getPaint();
        // Color and drawable state are copied into the paint by hand, since the text is drawn
        // without super.onDraw.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = (String) getText().toString();
        // The first baseline sits one text size below the view's top edge.
        baselineY = 0;
        float startY = 0;
        startY += getTextSize();
        baselineY += startY;
        Layout layout = getLayout();
        // Without a Layout nothing is drawn on this pass.
        if (layout == null) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float mSpacingAdd = layout.getSpacingAdd();
        // Line step is ceil(descent - ascent) times the spacing multiplier plus the extra spacing,
        // truncated to int. For example, 30.2 becomes 31, and 31 * 1.2 + 0 = 37.2 becomes 37.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + mSpacingAdd);
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float lineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            // Only a soft-wrapped line that is not the last one is spread; the others are drawn at
            // x = 0 as measured.
            if (isSoftWrapped(line) && i < layout.getLineCount() - 1) {
                drawJustifiedLine(canvas, lineStart, line, lineWidth);
            } else {
                canvas.drawText(line, 0, baselineY, textPaint);
            }
            baselineY += textHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size part of the width spec is used both for the resize and as the measured width;
        // the height from super is kept.
        final int widthMode = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();
        autoResizeText(getText().toString(), widthMode);
        setMeasuredDimension(widthMode, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change triggers a resize; a height-only change is ignored.
        if (w != oldw) {
            autoResizeText(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        autoResizeText(text.toString(), getWidth());
    }

    /**
     * None of the setters resize or invalidate, so new values apply from the next measure, size
     * change or text change.
     */
    public void setMinLine(final int min) {
        minLine = min;
    }

    public void setMoreLine(final int more) {
        moreLine = more;
    }

    public void setNeedAutoResize(final boolean need) {
        needAutoResize = need;
    }

    public void setNeedJustify(final boolean justify) {
        needJustify = justify;
    }

    public void setNormalLine(final int normal) {
        normalLine = normal;
    }

}
