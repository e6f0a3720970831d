/*
 * A camera QR scanner opened for a result with REQUEST_CODE. A successful decode returns the text
 * under "result" with RESULT_CODE. A camera error or the toolbar's back arrow returns
 * RESULT_CODE_FAILED. Scanning starts at once if camera permission is already granted; otherwise
 * it waits for the permission callback. A text view switches the flashlight on and off, with
 * mHasKaideng recording the current state.
 */
package com.torsalix.x_token.ui.view.assets;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.torsalix.framework.utils.LogUtil;
import com.torsalix.x_token.R;

public class QRScanActivity extends AppCompatActivity {
	public static final int REQUEST_CODE = 0x111;
	public static final int RESULT_CODE = 0x112;
	public static final int RESULT_CODE_FAILED = 0x234;
	private ZXingView mQRView;
	private Toolbar mToolbar;
	public static final int MY_PERMISSIONS_REQUEST_CAMERA = 10004;
	/**
	 * Holds whether the toggle last opened the flashlight, so each tap flips both the light and
	 * the label between turn_on and turn_off.
	 */
	private boolean mHasKaideng = false;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, QRScanActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code);
		mQRView = (ZXingView) findViewById(R.id.zxingview);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		final TextView textView = (TextView) findViewById(R.id.tv_deng);
		textView.setText(getResources().getString(R.string.turn_on));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHasKaideng) {
					mHasKaideng = false;
					mQRView.closeFlashlight();
					textView.setText(getResources().getString(R.string.turn_on));
				} else {
					mHasKaideng = true;
					mQRView.openFlashlight();
					textView.setText(getResources().getString(R.string.turn_off));
				}


			}
		});
		initToolBar();
		initQR();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Scanning is stopped before the view releases its resources.
		mQRView.stopSpot();
		mQRView.onDestroy();
	}

	private void initQR() {
		mQRView.setDelegate(new QRCodeView.Delegate() {
			@Override
			public void onScanQRCodeSuccess(String result) {
				mQRView.stopSpotAndHiddenRect();
				LogUtil.e(result);
				Intent intent = new Intent();
				// Callers read the decoded text under the "result" key after checking RESULT_CODE.
				intent.putExtra("result", result);
				setResult(RESULT_CODE, intent);
				finish();
			}

			@Override
			public void onScanQRCodeOpenCameraError() {
				// The permission is checked again, which may raise the request dialog, but the
				// activity still finishes with a failure result right away.
				checkCameraPermission();
				setResult(RESULT_CODE_FAILED);
				finish();
			}
		});
		// The delegate is set before scanning starts so that every scan callback reaches it.
		// Without permission, scanning is left to onRequestPermissionsResult.
		if (!checkCameraPermission()) {
			return;
		}
		mQRView.startSpotAndShowRect();
	}

	/**
	 * Returns true only when CAMERA is already granted; otherwise it issues the request and
	 * returns false.
	 */
	private boolean checkCameraPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			// The callback method gets the result of the request.
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.CAMERA},
					MY_PERMISSIONS_REQUEST_CAMERA);
		} else {
			return true;
		}
		return false;
	}

	private void initToolBar() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving through the navigation arrow counts as a failed scan for the caller.
				setResult(RESULT_CODE_FAILED);
				finish();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_CAMERA: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length == 0) {
					return;
				}
				// Only CAMERA is requested, so the first result decides the outcome. A denial
				// leaves the preview idle without finishing the activity.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					mQRView.startSpotAndShowRect();
				}
				return;
			}
		}
	}
}
