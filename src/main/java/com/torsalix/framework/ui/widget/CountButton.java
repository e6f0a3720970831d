/*
 * Button that counts down in whole seconds. start() disables it and shows the remaining time, and
 * a Runnable posted on the view calls count() once a second. When the count runs out, or stop() is
 * called, the pending callback is cancelled and the final text and enabled state come back.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.torsalix.framework.R;
import com.torsalix.framework.utils.TextUtil;

/**
 * 倒数计时按钮
 *
 */
public class CountButton extends UIButton {
    private static final int DEFAULT_DURATION = 60;
    private Runnable runnable = null;
    // 默认执行总时间
    private int mDuration = DEFAULT_DURATION;
    // 当前执行的时间
    private int mCurrentTime = 0;
    // 是否正在倒数计时
    private boolean mIsCounting = false;

    // 倒数计时结束后的文本
    private String mTextLast;

    /**
     * 构造
     * @param context 上下文
     * @param attrs 属性
     */
    public CountButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountButton);
        // The duration is in seconds and defaults to 60. The final text stays null when its
        // attribute is absent.
        mDuration = a.getInt(R.styleable.CountButton_count_button_duration, DEFAULT_DURATION);
        mTextLast = a.getString(R.styleable.CountButton_count_button_text_last);
        a.recycle();

        setGravity(Gravity.CENTER);
        runnable = new Runnable() {
            @Override
            public void run() {
                count();
            }
        };
    }

    private void reset(){
        setText(mTextLast);
        setEnabled(true);
        mIsCounting = false;
        mCurrentTime = 0;
    }

    private void count(){
        // With a duration of 60 the label shows 60s, 59s … 1s. On the tick that would show 0s the
        // count drops to -1, and stop() replaces the label with the final text at once, about 60
        // seconds after start().
        setText(TextUtil.format("%ds", mCurrentTime));
        mCurrentTime--;

        if(mCurrentTime<0){
            stop();
        }
        else
            postDelayed(runnable ,1000);
    }

    /**
     * 不可用，并以文本的形式显示
     * @param text 文本
     */
    public void disable(String text){
        setText(text);
        setEnabled(false);
    }

    /**
     * 重新开始计时
     */
    public void start(){
        // Cancels any pending tick so that a restart does not run two chains of callbacks.
        removeCallbacks(runnable);
        mCurrentTime = mDuration;
        mIsCounting = true;
        setEnabled(false);
        count();
    }

    /**
     * 停止计时
     */
    public void stop(){
        if(mIsCounting)
            removeCallbacks(runnable);
        reset();
    }
}
