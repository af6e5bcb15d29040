/*
 * A TextView that runs one CountDownTimer at a time. Starting cancels any running timer, disables
 * the view and shows the remaining seconds on each tick. Finishing, or being detached while
 * counting, clears the timer and enables the view again. A non-null countDownTimer field is the
 * only sign that a countdown is running.
 */
package com.lorberex.express.other.toolclass.countdowntimebtn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码倒计时按钮：倒计时期间不可点击并显示剩余秒数（如 "59s"），
 * 结束后显示 setStartCountDownText 设置的文字并恢复可点击。
 */
@SuppressLint("AppCompatCustomView")
public class CountDownTimerButton extends TextView {

    private String startCountDownText;
    private CountDownTimer countDownTimer;

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 倒计时结束后显示的文字（如 "重新发送"）
     */
    public void setStartCountDownText(String text) {
        startCountDownText = text;
    }

    /**
     * 开始倒计时
     *
     * @param totalMillis 总时长（毫秒）
     * @param tickMillis  刷新间隔（毫秒）
     */
    public void startCountDownTimer(long totalMillis, long tickMillis) {
        cancelTimer();
        setEnabled(false);
        setText(toSeconds(totalMillis));
        countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later detach treats the countdown as over and leaves the
                // text alone.
                countDownTimer = null;
                // Without a text set, the last tick text, such as 1s, stays on screen.
                if (startCountDownText != null) {
                    setText(startCountDownText);
                }
                setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    // 向上取整，显示 60s … 1s
    private static String toSeconds(long millis) {
        // Adding 999 before the integer division rounds up: 59001 ms gives (59001 + 999) / 1000 =
        // 60, so "60s"; 1 ms gives "1s"; 0 gives "0s".
        return (millis + 999) / 1000 + "s";
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 页面关闭时停止计时，避免持有已销毁的视图；若重新显示则恢复为可点击
        if (countDownTimer != null) {
            cancelTimer();
            if (startCountDownText != null) {
                setText(startCountDownText);
            }
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
