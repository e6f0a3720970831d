/*
 * Edits the two WR periods and whether each of the two lines is drawn, stored as comma-separated
 * strings through SPUtil. getParamsView inflates the layout into the parent and loads saved or
 * default strings into two-element arrays, then fills the fields and icons and wires the two
 * toggles. Toggles change only memory. setParams copies the fields in and saves, and
 * setParamsDefault saves the defaults and redraws, both needing mBinding from getParamsView.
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
import com.torsalix.x_token.databinding.ParamsSetWrBinding;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;

public class ParamsWR extends ParamsInterface implements ChartParams {

    private ParamsSetWrBinding mBinding ;

    /**
     * Two default periods, matching the two fields; save and updateView use indexes 0 and 1 only.
     */
    private String paramsValuesDefault = "6,10";

    private String paramsSelectDefault = "1,1";

    private String[] mParamsValue ;

    private String[] mParamsSelect ;

    public ParamsWR(Context mContext) {
        super(mContext);
    }

    @Override
    public void setParamsDefault() {
        // The reset is stored immediately, before the view is refreshed.
        mParamsValue = paramsValuesDefault.split(",");
        mParamsSelect = paramsSelectDefault.split(",");
        save();
        updateView();
    }

    @Override
    public void getParamsView(ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.params_set_wr,parent,true);

        getData();
        updateView();

        mBinding.ivSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the flag between "1" and "0" and swaps the icon; storage changes
                // only on save.
                if("1".equals(mParamsSelect[0])){
                    mBinding.ivSelect.setImageDrawable(getDrawable(R.drawable.ico_not_selected));
                    mParamsSelect[0] = "0" ;
                }else{
                    mBinding.ivSelect.setImageDrawable(getDrawable(R.drawable.ico_selected));
                    mParamsSelect[0] = "1" ;
                }
            }
        });
        mBinding.ivSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(mParamsSelect[1])){
                    mBinding.ivSelect2.setImageDrawable(getDrawable(R.drawable.ico_not_selected));
                    mParamsSelect[1] = "0" ;
                }else{
                    mBinding.ivSelect2.setImageDrawable(getDrawable(R.drawable.ico_selected));
                    mParamsSelect[1] = "1" ;
                }
            }
        });
    }

    @Override
    public void setParams() {
        // Periods come from the fields and flags stay as tapped; save writes both.
        mParamsValue[0] = getText(mBinding.etValue);
        mParamsValue[1] = getText(mBinding.etValue2);
        save();
    }

    

    private String getText(EditText et){
        // Blank or whitespace-only input is kept as "0"; other text is kept trimmed.
        return TextUtils.isEmpty(et.getText().toString().trim())?"0":et.getText().toString().trim();
    }

    private void save(){
        // E.g. {"6","10"} becomes "6,10", the form getData splits.
        String paramsValue = mParamsValue[0] + "," + mParamsValue[1];
        String paramsSelect = mParamsSelect[0] + "," + mParamsSelect[1];

        // "41": WR periods, "42": WR line visibility flags
        SPUtil.putPub("41",paramsValue);
        SPUtil.putPub("42",paramsSelect);
    }

    private void getData(){
        // Saved strings win; the defaults cover a key never written.
        String temp = SPUtil.getStringPub("41",paramsValuesDefault);
        String temp2 = SPUtil.getStringPub("42",paramsSelectDefault);
        mParamsValue = temp.split(",");
        mParamsSelect = temp2.split(",");
    }
    private void updateView(){
        if(mParamsValue!=null){
            mBinding.etValue.setText(mParamsValue[0]);
            mBinding.etValue2.setText(mParamsValue[1]);
        }
        if(mParamsSelect!=null){
            // A flag of "1" shows the selected icon, anything else the not-selected one.
            mBinding.ivSelect.setImageDrawable(getDrawable("1".equals(mParamsSelect[0])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
            mBinding.ivSelect2.setImageDrawable(getDrawable("1".equals(mParamsSelect[1])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
        }
    }
}
