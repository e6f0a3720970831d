/*
 * Shows an about screen with a version label and a numbered list of update notes, then checks a
 * cached version record and may offer an update. initViews builds the notes from a JSON array
 * chosen by the language setting. It then reads the cached record from the local database and
 * passes a successfully parsed record to handleVersion. handleVersion stores the record again and
 * opens the update dialog when the record's build is above the threshold. The storage permission
 * request and its result decide when the APK load starts and when the dialog closes.
 */
package com.torsalix.x_token.ui.view.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityVersionBinding;
import com.torsalix.x_token.databinding.ItemAboutUpdateBinding;
import com.torsalix.x_token.entity.VersionInfoEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class VersionActivity extends BaseActivity implements View.OnClickListener {

    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity, VersionActivity.class));
        openAnimHorizontal(activity);
    }

    private ActivityVersionBinding mBinding;

    @Override
    protected void initInject() {
        getActivityComponent().inject(VersionActivity.this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityVersionBinding) mViewDataBinding;
        mBinding.setClick(VersionActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    public void initViews() {
        String versionName = "1.3.7";
        // The about_version string is a format with one slot, which is filled with the fixed
        // version name.
        mBinding.tvVersion.setText(String.format(getResources().getString(R.string.about_version),versionName));
        // Language setting 0 selects the Chinese list and any other value selects the English one;
        // each list holds two entries.
        String updateConetent = ConfigManager.getLanguageSetting() == 0 ? "[\"【新增】增加交易对详情页默认计价单位设置\",\"【优化】用户体验优化\"]" : "[\"Add the setting of the default pricing unit for the transaction page.\",\"Optimization of user experience.\" ]";
        List<String> updateList;
        // If parsing fails, an empty list is used, so the screen still shows but without any
        // notes.
        try {
            updateList = JSON.parseArray(updateConetent, String.class);
        } catch (Exception e) {
            updateList = new ArrayList<>();
        }
        if (null != updateList) {
            // Numbering starts at 1, so with two entries the rows read "1." and "2.".
            for (int i = 0; i < updateList.size(); i++) {
                mBinding.llUpdateContent.addView(getUpdateView(i + 1, updateList.get(i)));
            }
        }
        // If there is no cached record, or the record parses to null, setup ends here and no
        // update check is made.
        String result = DBUtil.getInstance(mActivity, 1).getStringFromDatabase("string_db_name", "4");
        if (result == null) {
            return;
        }
        final VersionInfoEntity entity = JSON.parseObject(result, VersionInfoEntity.class);
        if (entity == null) {
            return;
        }
        handleVersion(entity);
    }

    private View getUpdateView(int order, String content) {
        // The row is inflated with the list as its parent but is not attached, so the caller's
        // addView does the attaching and the parent's layout params apply.
        ItemAboutUpdateBinding updateBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_about_update, mBinding.llUpdateContent, false);
        updateBinding.tvOrder.setText(String.format("%s.", order));
        updateBinding.tvContent.setText(content);
        return updateBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();

                closeAnimHorizontal(VersionActivity.this);
                break;
        }
    }
    /**************************************版本更新开始*********************************/
    // 版本更新
    private VersionInfoEntity mVersionEntity;

    public void handleVersion(VersionInfoEntity message) {
        mVersionEntity = message;
        // The record is written back under the same name and key that initViews reads, using its
        // toString form.
        DBUtil.getInstance(mActivity, 1).saveStringToDatabase("string_db_name", "4", message.toString());
        // Example: build 21 with min_build 18 shows an optional dialog, build 21 with min_build 21
        // shows a forced dialog, and build 20 or lower shows nothing.
        if (20 < message.getNewVersion().getBuild()) {
            boolean isForceUpdate = message.getNewVersion().getMin_build() > 20;
            mLoadApkdialog = VersionUtil.showDialog(mActivity, message, isForceUpdate);
            mLoadApkdialog.show();
        }
    }
    Dialog mLoadApkdialog;

    //申请对本地的读写权限后，在权限回调方法中判断是否权限申请成功
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // This code must match the request code in checkStoragePermission. Only a granted
            // first result starts the load and closes the dialog; a denial or an empty result
            // leaves the dialog open.
            case 10008:// 申请sd权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    VersionUtil.loadApk(mActivity);
                    mLoadApkdialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when write access is already granted. Otherwise it asks for access and
     * returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10008);
            return false;
        } else {
            return true;
        }
    }
    /**************************************版本更新结束*********************************/
}
