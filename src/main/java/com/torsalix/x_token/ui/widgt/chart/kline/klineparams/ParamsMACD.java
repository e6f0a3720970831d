/*
 * Builds the MACD settings panel with three text values stored under public preference key "37"
 * and three on/off flags under "38". When getParamsView inflates the layout, getData loads both
 * comma-joined strings, updateView copies them to the edit texts and icons, and the three icon
 * listeners flip flags in memory. Nothing reaches storage until setParams reads the edit texts or
 * setParamsDefault restores "12,26,9" and "1,1,1"; both end in save. The binding and arrays are
 * shared, so getParamsView must run before the other public calls.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.klineparams;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ParamsSetMacdBinding;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;

/**
 * MACD参数配置视图
 */
public class ParamsMACD extends ParamsInterface implements ChartParams {

    private ParamsSetMacdBinding mBinding;
    private String[] mParamsValue;
    /**
     * Flag strings, one per icon, where "1" means selected.
     */
    private String[] mParamsSelect;
    private String paramsValuesDefault = "12,26,9";
    private String paramsSelectDefault = "1,1,1";

    public ParamsMACD(Context context) {
        super(context);
    }

    @Override
    public void setParamsDefault() {
        // The defaults replace both arrays, are saved at once and then shown, so a reset needs no
        // separate save.
        mParamsValue = paramsValuesDefault.split(",");
        mParamsSelect = paramsSelectDefault.split(",");
        save();
        updateView();
    }

    @Override
    public void getParamsView(ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.params_set_macd, parent, true);
        getData();
        updateView();
        mBinding.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips flag 0 and swaps the icon; the new state stays in memory only until save
                // runs.
                if ("1".equals(mParamsSelect[0])) {
                    mBinding.ivSelect.setImageDrawable(getDrawable(R.drawable.ico_not_selected));
                    mParamsSelect[0] = "0";
                } else {
                    mBinding.ivSelect.setImageDrawable(getDrawable(R.drawable.ico_selected));
                    mParamsSelect[0] = "1";
                }
            }
        });
        mBinding.ivSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mParamsSelect[1])) {
                    mBinding.ivSelect2.setImageDrawable(getDrawable(R.drawable.ico_not_selected));
                    mParamsSelect[1] = "0";
                } else {
                    mBinding.ivSelect2.setImageDrawable(getDrawable(R.drawable.ico_selected));
                    mParamsSelect[1] = "1";
                }
            }
        });
        mBinding.ivSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mParamsSelect[2])) {
                    mBinding.ivSelect3.setImageDrawable(getDrawable(R.drawable.ico_not_selected));
                    mParamsSelect[2] = "0";
                } else {
                    mBinding.ivSelect3.setImageDrawable(getDrawable(R.drawable.ico_selected));
                    mParamsSelect[2] = "1";
                }
            }
        });

    }

    @Override
    public void setParams() {
        // Empty boxes become "0", so clearing a field and saving stores "0" rather than an empty
        // entry.
        mParamsValue[0] = getText(mBinding.etValue);
        mParamsValue[1] = getText(mBinding.etValue2);
        mParamsValue[2] = getText(mBinding.etValue3);

        save();
    }

    private void save() {

        // The order must match getData's split: index 0 goes first, e.g. {"12","26","9"} is
        // written as "12,26,9".
        String values = mParamsValue[0] + "," + mParamsValue[1] + "," + mParamsValue[2];
        String selects = mParamsSelect[0] + "," + mParamsSelect[1] + "," + mParamsSelect[2];
        SPUtil.putPub("37", values);
        SPUtil.putPub("38", selects);
    }

    private void getData() {

        String spParams = SPUtil.getStringPub("37", paramsValuesDefault);
        String spParamsSelect = SPUtil.getStringPub("38", paramsSelectDefault);

        // String.split drops trailing empty fields, so a stored "12,26," would give only two
        // values for the fixed indexes used elsewhere.
        mParamsValue = spParams.split(",");
        mParamsSelect = spParamsSelect.split(",");
    }

    private void updateView() {
        if (mParamsValue != null) {
            mBinding.etValue.setText(mParamsValue[0]);
            mBinding.etValue2.setText(mParamsValue[1]);
            mBinding.etValue3.setText(mParamsValue[2]);
        }
        // Each icon shows selected only when its flag equals "1".
        if (mParamsSelect != null) {
            mBinding.ivSelect.setImageDrawable(getDrawable("1".equals(mParamsSelect[0]) ? R.drawable.ico_selected : R.drawable.ico_not_selected));
            mBinding.ivSelect2.setImageDrawable(getDrawable("1".equals(mParamsSelect[1]) ? R.drawable.ico_selected : R.drawable.ico_not_selected));
            mBinding.ivSelect3.setImageDrawable(getDrawable("1".equals(mParamsSelect[2]) ? R.drawable.ico_selected : R.drawable.ico_not_selected));
        }
    }

    private String getText(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim()) ? "0" : editText.getText().toString().trim();
    }
}
