/*
 * Stand-in for the page-indicator library's PageIndicatorView, which no registry serves. Written
 * from its callers (activityMain, WidgetSetupTask, layouts activity_main and
 * fragment_widget_layout): a View that draws one dot per page of the ViewPager it is given and
 * marks the current page, with only the members those callers use.
 */
package com.pageindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    /** Dot radius in px. */
    public float radius;
    public long animationDuration;
    /** When set, the mark follows the pager while it is being dragged. */
    public boolean interactiveAnimation;
    /** Page the mark is drawn at; fractional while it moves between two dots. */
    public float markPosition;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs goes only to View, so no indicator-specific XML attributes are read here, whereas the
     * library's view reads its own attributes from the layout.
     */
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setInteractiveAnimation(boolean interactive) {
        interactiveAnimation = interactive;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        markPosition = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    /** The page count of the pager's adapter, 0 without one. */
    public int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    /** Dots are 2 radius wide, 3.5 radius apart centre to centre. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = Math.round(count > 0 ? (count - 1) * 3.5f * radius + 2 * radius : 0) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        float rowWidth = (count - 1) * 3.5f * radius + 2 * radius;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * 3.5f * radius, y, radius, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(startX + markPosition * 3.5f * radius, y, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (interactiveAnimation && (animator == null || !animator.isRunning())) {
            markPosition = position + positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (animator != null) animator.cancel();
        // Without an animation time the mark jumps to the page.
        if (animationDuration <= 0) {
            markPosition = position;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(markPosition, position);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                markPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // At rest the mark sits exactly on the current page.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null && (animator == null || !animator.isRunning())) {
            markPosition = viewPager.getCurrentItem();
            invalidate();
        }
    }
}
