package com.bririlix.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size, from the size it was given down to a minimum (pixels),
 * until the text fits its width and height.
 */
public class AutoResizeTextView extends TextView {
    private float maxTextSize;
    private float minTextSize = 8;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size given at construction (from XML or theme) is the upper bound the text shrinks
        // from.
        maxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        resizeText(getWidth(), getHeight());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Only an outside call to setTextSize moves the maximum. resizeText calls
        // super.setTextSize, so a shrunk size never becomes the new maximum.
        maxTextSize = getTextSize();
        resizeText(getWidth(), getHeight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText(w, h);
    }

    private void resizeText(int width, int height) {
        int w = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int h = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        // Before layout, width and height are 0, so nothing is measured; onSizeChanged runs this
        // again once the view has a size.
        if (w <= 0 || h <= 0 || maxTextSize <= 0 || text == null || text.length() == 0)
            return;

        // A copy of the paint is used, so the trial sizes never touch the paint the view draws
        // with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Steps down one pixel at a time until the wrapped text fits the box (and the line limit).
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, w, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            // A negative getMaxLines() means no line limit, so only the height is checked.
            if (layout.getHeight() <= h && (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines()))
                break;
            size -= 1;
        }
        // This clamps a size that stepped below the minimum. For example, max 20.5 and min 8 step
        // down to 7.5, and 8 is applied. If the maximum is already below the minimum, the minimum
        // is used.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
    }
}
