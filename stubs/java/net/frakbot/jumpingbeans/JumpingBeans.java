// Stand-in for JumpingBeans (net.frakbot.jumpingbeans.JumpingBeans): makes characters of a TextView's text
// hop up and down, all together or one after another (wave), once per loop duration, until stopJumping().
package net.frakbot.jumpingbeans;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public final class JumpingBeans {
    private final TextView textView;
    private final ValueAnimator animator;

    private JumpingBeans(TextView textView, ValueAnimator animator) {
        this.textView = textView;
        this.animator = animator;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    /** Stops the hops and takes them out of the text. */
    public void stopJumping() {
        if (animator != null) animator.cancel();
        CharSequence text = textView.getText();
        if (text instanceof Spanned) {
            SpannableStringBuilder plain = new SpannableStringBuilder(text);
            for (JumpSpan span : plain.getSpans(0, plain.length(), JumpSpan.class)) plain.removeSpan(span);
            textView.setText(plain);
        }
    }

    public static final class Builder {
        private final TextView textView;
        private int start, end;
        private boolean wave = true;
        private int loopDuration = 1300;

        Builder(TextView textView) {
            this.textView = textView;
        }

        /** The characters from start (inclusive) to end (exclusive) jump. */
        public Builder makeTextJump(int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setIsWave(boolean wave) {
            this.wave = wave;
            return this;
        }

        public Builder setLoopDuration(int loopDuration) {
            this.loopDuration = loopDuration;
            return this;
        }

        public JumpingBeans build() {
            SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
            // Here a start or end outside the text is clamped, and an empty range builds beans
            // that make nothing jump. JumpingBeans instead throws an IllegalArgumentException for
            // such a range.
            int from = Math.max(0, start), to = Math.min(end, text.length());
            final JumpSpan[] spans = new JumpSpan[Math.max(0, to - from)];
            for (int i = 0; i < spans.length; i++) {
                spans[i] = new JumpSpan();
                text.setSpan(spans[i], from + i, from + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            if (spans.length == 0) return new JumpingBeans(textView, null);
            final float height = textView.getTextSize() / 3;
            // In a wave each character starts its hop a little after the one before it.
            final float step = wave ? 0.5f / spans.length : 0f;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(loopDuration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                float f = (float) a.getAnimatedValue();
                for (int i = 0; i < spans.length; i++) {
                    float phase = (f - i * step + 1f) % 1f;
                    // A hop takes the first half of the character's loop; it rests for the rest.
                    spans[i].shift = phase < 0.5f ? (float) (-height * Math.sin(Math.PI * phase * 2)) : 0f;
                }
                textView.invalidate();
            });
            animator.start();
            return new JumpingBeans(textView, animator);
        }
    }

    /** Lifts one character by `shift` pixels (negative is up). */
    static final class JumpSpan extends SuperscriptSpan {
        float shift;

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.baselineShift += (int) shift;
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.baselineShift += (int) shift;
        }
    }
}
