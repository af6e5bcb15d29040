/*
 * Draws a filled wave path on each frame from two fields. waveType picks the phase, and offset,
 * driven by a looping ValueAnimator from 0 to 1, shifts the wave by that fraction of one
 * wavelength. onDraw rebuilds the path from scratch each time, starting up to one wavelength left
 * of the view so the curve always covers the left edge. The caller starts, pauses, resumes and
 * stops the animation, and detaching stops it.
 */
package com.lorberex.express.other.toolclass.sinecosinewave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 贝塞尔曲线波浪：用二阶贝塞尔曲线画出一条正弦（type 0）或余弦（type 1，相位错开四分之一波长）波，
 * 波下方填充半透明白色；动画让波形按 waveDuration 毫秒一个波长的速度水平移动。
 */
public class WaveViewByBezier extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int waveType;
    private int waveDuration = 4000;
    /**
     * Fraction of a wavelength already travelled, between 0 and 1.
     */
    private float offset;
    private ValueAnimator animator;

    public WaveViewByBezier(Context context) {
        this(context, null);
    }

    public WaveViewByBezier(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x55 (85 of 255) makes the white about one third opaque.
        paint.setColor(0x55FFFFFF);
    }

    /** 0：正弦，1：余弦 */
    public void setWaveType(int waveType) {
        this.waveType = waveType;
        invalidate();
    }

    /** 波形移动一个波长所用的毫秒数 */
    public void setWaveDuration(int waveDuration) {
        this.waveDuration = waveDuration;
        // Also changes the period of a running animation; otherwise the value applies at the next
        // startAnimation.
        if (animator != null) animator.setDuration(waveDuration);
    }

    public void startAnimation() {
        // Cancels any earlier animator, so two animators never drive offset at once.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(waveDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void pauseAnimation() {
        if (animator != null) animator.pause();
    }

    public void resumeAnimation() {
        if (animator != null) animator.resume();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it no longer invalidates a view that has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
        if (width == 0 || height == 0) return;
        // One wave spans exactly the view width. The crest and trough sit a quarter of the height
        // above and below the middle.
        float waveLength = width;
        float amplitude = height / 4f;
        float centerY = height / 2f;
        // 余弦比正弦超前四分之一波长
        float phase = waveType == 1 ? waveLength / 4f : 0f;
        // The modulo keeps the shift below waveLength, so startX lies between -waveLength and 0.
        // Example: width 400, type 1, offset 0.5 gives (200 + 100) % 400 = 300, so startX = -100.
        float startX = -waveLength + (offset * waveLength + phase) % waveLength;
        path.reset();
        path.moveTo(startX, centerY);
        // Each pass adds one full wave, crest half then trough half. From startX -100 at width
        // 400, the passes start at -100 and 300 and end at 700, past the right edge.
        for (float x = startX; x < width; x += waveLength) {
            path.quadTo(x + waveLength / 4f, centerY - amplitude, x + waveLength / 2f, centerY);
            path.quadTo(x + waveLength * 3f / 4f, centerY + amplitude, x + waveLength, centerY);
        }
        // Closes the area under the curve down to the bottom; the canvas clips whatever lies
        // beyond the view.
        path.lineTo(width, height);
        path.lineTo(startX, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
