/*
 * Flashes the text color of a FontTextView when setChange receives a nonzero change, then returns
 * it to a configurable resting color after 800 ms. A positive change applies
 * ConfigManager.getFallColor and a negative one applies getRiseColor. The reset runs on the main
 * thread through an RxJava timer, and a newer change disposes the older timer so only the latest
 * flash is reset.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PriceTextView extends FontTextView {

    private Context mContext;
    /**
     * Holds a color resource id, not a color value; it is resolved with ContextCompat.getColor
     * only when a flash ends.
     */
    private int mNormalTextColor = R.color.text_strong;

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Takes a color resource id such as R.color.text_strong, which is resolved as a resource when
     * the next flash ends.
     */
    public void setNormalTextColor(int normalTextColor) {
        mNormalTextColor = normalTextColor;
    }

    Disposable disposable;

    public void setChange(double change) {

        // A zero change leaves the color as it is and keeps any pending reset.
        if (change == 0)
            return;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (change > 0) {
            setTextColor(ConfigManager.getFallColor(mContext));
        } else {
            setTextColor(ConfigManager.getRiseColor(mContext));
        }
        disposable = Observable
                .timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Restores the resting color, removes any background, then releases the
                        // finished timer.
                        setTextColor(ContextCompat.getColor(getContext(), mNormalTextColor));
                        setBackground(null);
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }
                });
    }

}
