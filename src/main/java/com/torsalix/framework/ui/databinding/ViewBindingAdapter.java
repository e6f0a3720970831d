/*
 * Custom data binding attributes for XML layouts. imageUrl loads a URL into an ImageView with
 * Glide, and fadeVisible switches a view between VISIBLE and GONE. The first fadeVisible call on
 * an untagged view applies the state at once and marks the view, and later calls fade over 200 ms.
 */
package com.torsalix.framework.ui.databinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.databinding.BindingAdapter;
import android.databinding.BindingMethods;
import android.databinding.InverseBindingMethods;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 需要 @BindingMethods 时，请进入该类编写
 */
@BindingMethods({
})
@InverseBindingMethods({
})
public class ViewBindingAdapter {

    @BindingAdapter("imageUrl") //imageUrl–表示在xml中使用的自定义属性
    public static void setImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    @BindingAdapter("fadeVisible")
    public static void setFadeVisible(final View view, boolean visible) {
        // Any non-null tag, including one set elsewhere, sends the view down the animated path.
        if (view.getTag() == null) {
            // 如果View没有设置 tag，则将 visibility 直接设置为传入的 visible 值的场合
            view.setTag(true);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            // Cancelling first stops any half-finished fade, so the new one starts from the view's
            // current state.
            view.animate().cancel();
            if (visible) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    // Alpha starts at 0, so the fade-in runs from invisible to 1 in 200 ms.
                    view.setAlpha(0f);
                    //动画显示
                    view.animate()
                            .setInterpolator(new AccelerateInterpolator())
                            .setDuration(200)
                            .alpha(1f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    view.setAlpha(1f);
                                }
                            });
                }
            } else {
                if (view.getVisibility() != View.GONE) {
                    view.animate()
                            .setInterpolator(new AccelerateInterpolator())
                            .setDuration(200)
                            .alpha(0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Alpha is reset to 1 after hiding, so a view made visible
                                    // later without this adapter is not left transparent.
                                    view.setAlpha(1f);
                                    view.setVisibility(View.GONE);
                                }
                            });
                }
            }
        }
    }
}
