// Stand-in for BGAQRCode's QRCodeView (camera QR scanner, not served), written from the app's caller (QRScanActivity).
// The camera is a device: this view shows a dark preview area (and the scan frame while it is shown). A camera frame
// handed to onPreviewFrame while scanning is decoded by the subclass and the text goes to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate mDelegate;
    private boolean mSpotting;
    private boolean mShowRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xff000000);
        setWillNotDraw(false);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(0xffffffff);
        mRectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startSpotAndShowRect() {
        mSpotting = true;
        mShowRect = true;
        invalidate();
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void stopSpotAndHiddenRect() {
        mSpotting = false;
        mShowRect = false;
        invalidate();
    }

    /** The torch is part of the camera device: nothing to switch here. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        mSpotting = false;
        mDelegate = null;
    }

    /**
     * A camera frame: while scanning, it is decoded and a code found in it goes to the delegate.
     * Returns the decoded text, or null when the view is not scanning or the frame holds no code.
     */
    public String onPreviewFrame(Bitmap frame) {
        if (!mSpotting || frame == null) {
            return null;
        }
        String result = processBitmap(frame);
        if (result != null && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
        return result;
    }

    /** Decodes a code in the picture; null when there is none. */
    protected abstract String processBitmap(Bitmap bitmap);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowRect) {
            // The scan frame: a centred square, 2/3 of the shorter side.
            float side = Math.min(getWidth(), getHeight()) * 2f / 3f;
            float left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, mRectPaint);
        }
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
