/*
 * An image button measured as a square, using the width from its measure spec for both sides and
 * ignoring the height spec.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

public class SquareButton extends AppCompatImageButton {
    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(width, width);
    }
}
