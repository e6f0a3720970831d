/*
 * Briefly tints its own background when a price changes, then removes the tint after 800 ms
 * through an RxJava timer observed on the main thread. A positive change uses bg_price_red and a
 * negative one uses bg_price_green. A zero change does nothing, and a new change disposes any
 * pending timer so that only the latest tint is cleared.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torsalix.x_token.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PriceLinearLayout extends LinearLayout {

    public PriceLinearLayout(Context context) {
        super(context);
    }

    public PriceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the pending clear timer; it is non-null only between a tint and its clear.
     */
    Disposable disposable;

    public void setChange(double change) {

        if (change == 0)
            return;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (change > 0) {
            setBackground(getResources().getDrawable(R.drawable.bg_price_red));
        } else {
            setBackground(getResources().getDrawable(R.drawable.bg_price_green));
        }
        disposable = Observable
                .timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Clears the background and then releases the finished timer, so the field
                        // is null for the next call.
                        setBackground(null);
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }
                });
    }
}
