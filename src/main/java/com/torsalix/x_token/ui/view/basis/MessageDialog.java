/*
 * Builds one centred dialog from a data-bound layout and reuses it in two modes: a message with up
 * to two bottom buttons, and a code prompt with an input field. The constructor creates the dialog
 * and sizes its window once. resetPasswordTip and verifyCode then rewrite the same views,
 * listeners and cancel-on-outside-touch flag before showing it, so each call overwrites what the
 * previous one set. Button clicks go to the stored OnBottomButtonClickListener or VerifyListener,
 * and dismiss the dialog when none is set.
 */
package com.torsalix.x_token.ui.view.basis;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.framework.utils.EditTextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.DialogLoginRegisterMessageBinding;

public class MessageDialog {
    private Dialog mDialog;
    private Context mContext;
    /**
     * Both modes write into these bound views (tvTip, et, ivTip, the buttons), so a view keeps
     * whatever state the last call left unless the next call resets it.
     */
    private DialogLoginRegisterMessageBinding mBinding;
    /**
     * The left-button handlers of both modes read this field. It is set by resetPasswordTip or
     * setOnButtomClcikListener and is never cleared.
     */
    private OnBottomButtonClickListener mListener;

    public MessageDialog(Context mContext) {
        this.mContext = mContext;
        // Inflated with no parent because the dialog, set up on the next lines, becomes the owner
        // of the root view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_login_register_message,null,false);
        mDialog = new Dialog(mContext, R.style.dialog_center);
        mDialog.setContentView(mBinding.getRoot());
        mDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // The 40dp side padding on the decor view, together with the MATCH_PARENT width below,
            // leaves a margin on each side of the full-width centred dialog.
            dialogWindow.getDecorView().setPadding(DisplayUtil.dp2px(mContext,40), 0, DisplayUtil.dp2px(mContext,40), 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void resetPasswordTip(CharSequence message, String right, String left, int imageRes ,final OnBottomButtonClickListener listener, boolean isCancelable) {
        // This flag only covers touches outside the dialog. Later calls overwrite it, and
        // verifyCode always sets it to false.
        mDialog.setCanceledOnTouchOutside(isCancelable);
        mListener = listener;
        mBinding.tvTip.setText(message);
        // Message mode hides the input field that verifyCode shows.
        mBinding.et.setVisibility(View.GONE);
        // A resource id of 0 means "no image", so the icon view is hidden instead of loaded.
        if (imageRes != 0) {
            mBinding.ivTip.setVisibility(View.VISIBLE);
            mBinding.ivTip.setImageResource(imageRes);
        } else {
            mBinding.ivTip.setVisibility(View.GONE);
        }
        // When both labels are empty, the button row and its divider are hidden and no click
        // handlers are set. Closing the dialog is then left to outside touches, if allowed, or to
        // dismissDialog.
        if (TextUtils.isEmpty(right) && TextUtils.isEmpty(left)) {
            mBinding.llButton.setVisibility(View.GONE);
            mBinding.divider1.setVisibility(View.GONE);
        } else {
            mBinding.llButton.setVisibility(View.VISIBLE);
            mBinding.divider1.setVisibility(View.VISIBLE);
            // An empty left label hides the left button and its divider, so the right button
            // stands alone. The right button is shown whenever the row is.
            if (TextUtils.isEmpty(left)) {
                mBinding.divider2.setVisibility(View.GONE);
                mBinding.tvButtonLeft.setVisibility(View.GONE);
            } else {
                mBinding.divider2.setVisibility(View.VISIBLE);
                mBinding.tvButtonLeft.setVisibility(View.VISIBLE);
                mBinding.tvButtonLeft.setText(left);
            }
            mBinding.tvButtonRight.setText(right);
            // Enabled explicitly because verifyCode ties this button's state to the input field,
            // which this mode hides.
            mBinding.tvButtonRight.setEnabled(true);

            // A left click goes to mListener, which this call has just replaced, or dismisses the
            // dialog when that listener is null.
            mBinding.tvButtonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(v);
                    } else {
                        mDialog.dismiss();
                    }
                }
            });
            // A right click reads the stored mVerifyListener, not the listener argument. With no
            // verify listener set, it only dismisses the dialog.
            mBinding.tvButtonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mVerifyListener != null) {
                        mVerifyListener.onVerify(mBinding.et.getText().toString().trim());
                    } else {
                        mDialog.dismiss();
                    }
                }
            });
        }
        mDialog.show();
    }

    /**
     * Receives the trimmed input text on right-button clicks in either mode. Set by verifyCode or
     * setVerifyListener.
     */
    private VerifyListener mVerifyListener;

    public void verifyCode(int imageRes ,CharSequence message,  String left,final VerifyListener listener) {
        // The code prompt can't be closed by touching outside it.
        mDialog.setCanceledOnTouchOutside(false);
        mVerifyListener = listener;
        mBinding.tvTip.setText(message);
        mBinding.et.setVisibility(View.VISIBLE);
        if (imageRes != 0) {
            mBinding.ivTip.setVisibility(View.VISIBLE);
            mBinding.ivTip.setImageResource(imageRes);
        } else {
            mBinding.ivTip.setVisibility(View.GONE);
        }
        mBinding.et.setHint(R.string.reset_code);
        mBinding.tvButtonLeft.setText(left);
        mBinding.tvButtonRight.setText(R.string.verify);
        EditTextUtil.checkEditText(new EditText[] {mBinding.et}, new String[] {""}, mBinding.tvButtonRight);

        // verifyCode does not set mListener, so the left button uses whatever listener an earlier
        // call or setter left there.
        mBinding.tvButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                } else {
                    mDialog.dismiss();
                }
            }
        });
        mBinding.tvButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed before it is passed on. The dialog stays open, so the
                // listener has to dismiss it when it is done.
                if (mVerifyListener != null) {
                    mVerifyListener.onVerify(mBinding.et.getText().toString().trim());
                } else {
                    mDialog.dismiss();
                }
            }
        });

        mDialog.show();
    }

    public void setOnButtomClcikListener(OnBottomButtonClickListener listener) {
        mListener = listener;
    }

    public void setVerifyListener(VerifyListener mVerifyListener) {
        this.mVerifyListener = mVerifyListener;
    }

    /**
     * Exposes the input field so callers can read it or change it directly.
     */
    public EditText getEt() {
        return mBinding.et;
    }

    public interface OnBottomButtonClickListener {
        void onClick(View v);
    }

    public interface VerifyListener {
        void onVerify(String code);
    }
}
