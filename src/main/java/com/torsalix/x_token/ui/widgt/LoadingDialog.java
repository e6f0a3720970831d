/*
 * Modal loading dialog that shows a spinning image and an optional message. The animation is
 * loaded once in init, then show starts it and dismiss clears it, so it runs only while the dialog
 * is visible. showLoading and dismissLoading implement the loading-indicator interface and skip
 * the call when the dialog is already in the requested state.
 */
package com.torsalix.x_token.ui.widgt;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalix.framework.ui.ILoadingIndicator;
import com.torsalix.x_token.R;

public class LoadingDialog extends Dialog implements ILoadingIndicator {

    private ImageView mIv;
    private TextView mTvTips;
    private Animation animation;
    private Context mContext;


    public LoadingDialog(Context context) {
        super( context, R.style.YYDialog_LoadingDialog );
        mContext = context;
        init();
    }

    private void init() {
        Window window = getWindow();
        if (window != null) {
            // With this flag on a focusable window, the dialog does not need to interact with the
            // input method.
            window.setFlags( WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
        }
        View view = LayoutInflater.from( mContext ).inflate( R.layout.dialog_loading, null );
        mIv = (ImageView) view.findViewById( R.id.iv );
        mTvTips = (TextView) view.findViewById( R.id.tv_tips );
        setContentView( view );
        animation = AnimationUtils.loadAnimation(mContext, R.anim.loading);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant rather than eased.
        animation.setInterpolator(lin);
        mIv.setAnimation(animation);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside( false );
    }

    public void setMessage(String message) {
        // A null or empty message hides the tip line, so the spinner shows alone.
        if (TextUtils.isEmpty(message)) {
            mTvTips.setVisibility(View.GONE);
        } else {
            mTvTips.setText(message);
            mTvTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        mIv.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mIv.clearAnimation();
    }

    @Override
    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
