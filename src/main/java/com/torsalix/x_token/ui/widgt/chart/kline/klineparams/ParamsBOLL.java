/*
 * Builds the BOLL settings panel: getParamsView inflates the layout into the given parent, loads
 * two text values and three on/off flags from public preferences under keys "33" and "34", and
 * shows them. Icon clicks flip the flags in memory only. Nothing is stored until setParams reads
 * the edit texts or setParamsDefault restores the defaults, and both write through save. All
 * methods share the arrays and the binding, so getParamsView must run first. The stored strings
 * must split into at least two values and three flags, because the indexes are not checked.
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
import com.torsalix.x_token.databinding.ParamsSetBollBinding;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;

/**
 * BOLL参数配置视图
 */
public class ParamsBOLL extends ParamsInterface implements ChartParams {

    private ParamsSetBollBinding mBinding;
    /**
     * Text values in display order, mapped to etValue and etValue2.
     */
    private String[] mParamsValue;
    /**
     * One flag per icon; "1" means selected and any other value unselected.
     */
    private String[] mParamsSelect;
    private String paramsValuesDefault = "20,2";
    private String paramsSelectDefault = "1,1,1";

    public ParamsBOLL(Context context) {
        super(context);
    }

    @Override
    public void setParamsDefault() {
        // Splitting "20,2" gives {"20","2"}; these replace whatever was loaded or edited, then are
        // written and shown.
        mParamsValue = paramsValuesDefault.split(",");
        mParamsSelect = paramsSelectDefault.split(",");
        save();
        updateView();
    }

    @Override
    public void getParamsView(ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.params_set_boll, parent, true);
        getData();
        updateView();
        mBinding.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles flag 0 and its icon together; for example "1" becomes "0" and the icon
                // switches to not-selected.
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
        // Only the two text values are read here; the flags already hold the latest taps.
        mParamsValue[0] = getText(mBinding.etValue);
        mParamsValue[1] = getText(mBinding.etValue2);
        save();
    }

    private void save() {
        // Rejoins with commas in the order getData splits, e.g. {"20","2"} becomes "20,2".
        String values = mParamsValue[0] + "," + mParamsValue[1];
        String selects = mParamsSelect[0] + "," + mParamsSelect[1] + "," + mParamsSelect[2];
        SPUtil.putPub("33", values);
        SPUtil.putPub("34", selects);
    }

    private void getData() {
        String spParams = SPUtil.getStringPub("33", paramsValuesDefault);
        String spParamsSelect = SPUtil.getStringPub("34", paramsSelectDefault);
        mParamsValue = spParams.split(",");
        mParamsSelect = spParamsSelect.split(",");
    }

    private void updateView() {
        if (mParamsValue != null) {
            mBinding.etValue.setText(mParamsValue[0]);
            mBinding.etValue2.setText(mParamsValue[1]);
        }
        if (mParamsSelect != null) {
            mBinding.ivSelect.setImageDrawable(getDrawable("1".equals(mParamsSelect[0]) ? R.drawable.ico_selected : R.drawable.ico_not_selected));
            mBinding.ivSelect2.setImageDrawable(getDrawable("1".equals(mParamsSelect[1]) ? R.drawable.ico_selected : R.drawable.ico_not_selected));
            mBinding.ivSelect3.setImageDrawable(getDrawable("1".equals(mParamsSelect[2]) ? R.drawable.ico_selected : R.drawable.ico_not_selected));
        }
    }

    private String getText(EditText editText) {
        // Blank or whitespace-only input is stored as "0", other input is trimmed, so " 15 "
        // becomes "15" and a cleared box is saved as "0" rather than as an empty field.
        return TextUtils.isEmpty(editText.getText().toString().trim()) ? "0" : editText.getText().toString().trim();
    }
}
