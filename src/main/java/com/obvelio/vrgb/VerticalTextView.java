/*
 * A text view that draws its text turned a quarter turn. Bottom gravity makes the text read
 * upward; any other gravity makes it read downward. Measurement swaps the width and height specs
 * so the rotated text fits.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    public final boolean rotateRight;
    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = this.getGravity();
        // The masks 112 and 7 are Gravity's vertical and horizontal masks, 80 is BOTTOM and 48 is
        // TOP. Bottom gravity is swapped for top, keeping the horizontal bits, and the text turns
        // counter-clockwise.
        if (Gravity.isVertical(gravity) && (gravity & 112) == 80) {
            this.setGravity(gravity & 7 | 48);
            this.rotateRight = false;
        } else {
            this.rotateRight = true;
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = this.getPaint();
        textPaint.setColor(this.getCurrentTextColor());
        textPaint.drawableState = this.getDrawableState();
        canvas.save();
        if (this.rotateRight) {
            // Shifting by the width before a clockwise turn puts the rotated text back inside the
            // view's bounds.
            canvas.translate((float)this.getWidth(), 0.0F);
            canvas.rotate(90.0F);
        } else {
            // Shifting by the height before a counter-clockwise turn puts the rotated text back
            // inside the view's bounds.
            canvas.translate(0.0F, (float)this.getHeight());
            canvas.rotate(-90.0F);
        }

        // Padding is applied after the rotation, so it is measured along the text's own axes.
        canvas.translate((float)this.getCompoundPaddingLeft(), (float)this.getExtendedPaddingTop());
        this.getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text is measured as if horizontal, with the available height as its width. The results
        // are then swapped back into view coordinates.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    }
}
