package com.obvelio.vrgb;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {

    public int baselineY;
    public int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // Get currently defined text color
        textPaint.setColor(getCurrentTextColor());
        // Update the drawable state before using the paint
        textPaint.drawableState = getDrawableState();
        // Store current width of the TextView
        viewWidth = getMeasuredWidth();
        // Get the text to be drawn
        String text = getText().toString();
        // Start the Y cursor at the top of the TextView
        baselineY = 0;
        // Adjust baseline
        baselineY += getTextSize();
        Layout textViewLayout = getLayout();
        for (int lineIndex = 0; lineIndex < textViewLayout.getLineCount(); lineIndex++) {
            // Get the start and end coordinates of the line in the string
            int lineStart = textViewLayout.getLineStart(lineIndex);
            int lineEnd = textViewLayout.getLineEnd(lineIndex);
            // Extract the string which fits in the line
            String line = text.substring(lineStart, lineEnd);
            // The width is measured on the full text range, so trailing spaces or a newline in the
            // line count toward it.
            float widthOfText = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            boolean justifyLine = mustJustify(line, lineIndex);
            if (justifyLine) {
                float xCursor = 0;
                boolean hasLeadingSpaces = mustAddLeadingSpaces(line);
                if (hasLeadingSpaces) {
                    canvas.drawText("  ", 0, baselineY, getPaint());
                    xCursor += StaticLayout.getDesiredWidth("  ", getPaint());
                    // The two spaces drawn are removed. Because length > 3 was checked, at least
                    // two characters remain and the division below never divides by zero.
                    line = line.substring(2);
                }
                // The free width is shared by the gaps between the characters, one fewer than
                // the characters. For example, (300 - 240) / (21 - 1) = 3 pixels after each.
                float gap = (viewWidth - widthOfText)/(line.length()-1);
                // Loop through the line and draw each character spaced accordingly
                for (int i = 0; i < line.length(); i++) {
                    String letter = String.valueOf(line.charAt(i));
                    float dx = StaticLayout.getDesiredWidth(letter, getPaint());
                    canvas.drawText(letter, xCursor, baselineY, getPaint());
                    xCursor += dx + gap;
                }
            } else {
                canvas.drawText(line, 0, baselineY, textPaint);
            }
            // Baselines start at the text size and step by line height; padding is never added.
            baselineY += getLineHeight();
        }
    }

    private boolean mustAddLeadingSpaces(String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * Returns false for an empty line, single-line text, the last line, and a line ending in a
     * newline, so paragraph ends stay ragged.
     */
    private boolean mustJustify(String line, int lineIndex) {
        if (line.length() == 0 ||
                getLayout().getLineCount() == 1 ||
                lineIndex == getLayout().getLineCount() - 1 ||
                line.charAt(line.length() - 1) == '\n') {
            // Don't justify the last line
            // Also don't justify if there's only 1 line
            return false;
        }
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }



}
