/*
 * Flashes an animated background on the fl_bg child of an inflated layout_price_frame whenever
 * setChange gets a nonzero price change, then clears it. The drawable is chosen by the sign of the
 * change and by the int public preference that SPUtil reads under key "30". When that value is 0,
 * a rise uses anin_red and a fall uses anim_green; any other value swaps them. An 800 ms RxJava
 * timer delivered on the main thread ends each flash, and because there is a single disposable
 * field, a new change cancels the pending clear of the previous one.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PriceFrameLayout extends FrameLayout {

    private Context mContext;
    private FrameLayout mRightFL;

    public PriceFrameLayout(Context context) {
        this(context, null);
    }

    public PriceFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent and then added, so the child gets default FrameLayout params
        // rather than the layout attributes of its root element.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_price_frame, null, false);
        addView(view);
        mRightFL = (FrameLayout) view.findViewById(R.id.fl_bg);
    }

    private Disposable disposable;

    public void setChange(double change) {

        // A zero change leaves the current background and any pending timer untouched.
        if (change == 0)
            return;
        // Cancelling the earlier timer stops it from wiping the new background partway through
        // this flash.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (change > 0) {
            if (SPUtil.getIntPub("30", 0) == 0) {
                mRightFL.setBackground(getResources().getDrawable(R.drawable.anin_red));
            } else {
                mRightFL.setBackground(getResources().getDrawable(R.drawable.anim_green));
            }
        } else {
            if (SPUtil.getIntPub("30", 0) == 0) {
                mRightFL.setBackground(getResources().getDrawable(R.drawable.anim_green));
            } else {
                mRightFL.setBackground(getResources().getDrawable(R.drawable.anin_red));
            }
        }
        // The cast requires both anin_red and anim_green to be AnimationDrawable resources,
        // otherwise it throws ClassCastException; the 500 ms fades are set before start.
        AnimationDrawable animationDrawable = (AnimationDrawable) mRightFL.getBackground();
        animationDrawable.setEnterFadeDuration(500);
        animationDrawable.setExitFadeDuration(500);
        animationDrawable.start();
        // After 800 ms the background is cleared on the main thread, and the finished timer is
        // released so that the next call finds the field null.
        disposable = Observable
                .timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mRightFL.setBackground(null);
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }
                });
    }
}
