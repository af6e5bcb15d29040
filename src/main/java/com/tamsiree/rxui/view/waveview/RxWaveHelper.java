/*
 * Drives an RxWaveView with three property animations played together: a looping horizontal wave
 * shift, a one-time rise of the water level to half, and an amplitude that swings up and back
 * without end. The constructor builds the set once and starts nothing; start turns the wave on and
 * runs the set, and cancel ends it.
 */
package com.tamsiree.rxui.view.waveview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class RxWaveHelper {

    private RxWaveView mWaveView;

    private AnimatorSet mAnimatorSet;


    public RxWaveHelper(RxWaveView waveView) {
        mWaveView = waveView;
        initAnimation();
    }

    /**
     * 开始动画
     */
    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();


        // 水平方向平移动画
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // 垂直方向位移动画
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, 0.5f);
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // 振幅渐变动画
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());

        animators.add(amplitudeAnim);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    /**
     * 取消动画
     */
    public void cancel() {
        if (mAnimatorSet != null) {
            // end() stops all three animations and moves them to their final values instead of
            // leaving them mid-way; the wave flag set in start is left unchanged.
            mAnimatorSet.end();
        }
    }
}
