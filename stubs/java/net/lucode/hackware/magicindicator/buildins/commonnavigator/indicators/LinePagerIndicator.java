// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator...indicators): a line
// at the bottom under the selected title (as wide as the title, or lineWidth in MODE_EXACTLY) that slides
// from the previous title when the page changes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Mode 1 is MODE_WRAP_CONTENT in LinePagerIndicator, a line as wide as the title's text. It
     * has no constant here, and drawing treats it like MODE_MATCH_EDGE.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    /**
     * The width starts at 0 here, so MODE_EXACTLY draws nothing until setLineWidth is called.
     * LinePagerIndicator starts it at 10 dp.
     */
    private float lineWidth;
    private final float lineHeight;
    private View from, to;
    private float progress = 1f;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** The line is drawn in the first colour. */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(View from, View to, long duration, TimeInterpolator interpolator) {
        if (animator != null) animator.cancel();
        this.from = from;
        this.to = to;
        progress = 1f;
        if (from != null && duration > 0) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            if (interpolator != null) animator.setInterpolator(interpolator);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            progress = 0f;
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (to == null) return;
        float start = from == null ? to.getLeft() : from.getLeft() + (to.getLeft() - from.getLeft()) * progress;
        float width = from == null ? to.getWidth() : from.getWidth() + (to.getWidth() - from.getWidth()) * progress;
        float center = start + width / 2;
        float half = (mode == MODE_EXACTLY ? lineWidth : width) / 2;
        canvas.drawRect(center - half, getHeight() - lineHeight, center + half, getHeight(), paint);
    }
}
