/*
 * Lets the user edit three moving-average periods and switch each line on or off, keeping both as
 * comma-separated strings in shared preferences through SPUtil. getParamsView must run first: it
 * inflates the layout into the parent, loads stored or default strings into two three-element
 * arrays, fills the fields and icons and wires the toggles. Clicks change only the in-memory
 * flags. Values are stored when setParams reads the fields and calls save, or when
 * setParamsDefault resets, saves and redraws.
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
import com.torsalix.x_token.databinding.ParamsSetMaBinding;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;

public class ParamsMa extends ParamsInterface implements ChartParams {

    private ParamsSetMaBinding mBinding ;

    private String paramsValuesDefault = "10,30,60";

    /**
     * One flag per line: "1" shows the selected icon, any other value the not-selected one.
     */
    private String paramsSelectDefault = "1,1,1";

    private String[] mParamsValue ;

    private String[] mParamsSelect ;

    public ParamsMa(Context mContext) {
        super(mContext);
    }

    @Override
    public void setParamsDefault() {
        // Replaces both arrays and saves at once, so a reset needs no setParams; updateView uses
        // mBinding, so getParamsView must have run.
        mParamsValue = paramsValuesDefault.split(",");
        mParamsSelect = paramsSelectDefault.split(",");
        save();
        updateView();
    }

    @Override
    public void getParamsView(ViewGroup parent) {
        // attachToRoot is true, so the inflated layout is added to parent here.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.params_set_ma,parent,true);

        getData();
        updateView();

        mBinding.ivSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips this flag and its icon together; the flag is stored only by a later save.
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
        mBinding.ivSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(mParamsSelect[2])){
                    mBinding.ivSelect3.setImageDrawable(getDrawable(R.drawable.ico_not_selected));
                    mParamsSelect[2] = "0" ;
                }else{
                    mBinding.ivSelect3.setImageDrawable(getDrawable(R.drawable.ico_selected));
                    mParamsSelect[2] = "1" ;
                }
            }
        });
    }

    @Override
    public void setParams() {
        // Only the periods come from the fields; the flags already hold the clicked state, and
        // save stores both.
        mParamsValue[0] = getText(mBinding.etValue);
        mParamsValue[1] = getText(mBinding.etValue2);
        mParamsValue[2] = getText(mBinding.etValue3);
        save();
    }

    

    /**
     * Trims the text and turns blank input into "0": "  15 " gives "15", "   " gives "0".
     */
    private String getText(EditText et){
        return TextUtils.isEmpty(et.getText().toString().trim())?"0":et.getText().toString().trim();
    }

    private void save(){
        // Joins the arrays back into the form getData splits, e.g. {"10","30","60"} becomes
        // "10,30,60".
        String paramsValue = mParamsValue[0] + "," + mParamsValue[1] + "," + mParamsValue[2] ;
        String paramsSelect = mParamsSelect[0] + "," + mParamsSelect[1] + "," + mParamsSelect[2];

        // "31": MA periods, "32": MA line visibility flags
        SPUtil.putPub("31",paramsValue);
        SPUtil.putPub("32",paramsSelect);
    }

    private void getData(){
        // Defaults apply when a key was never saved, so both arrays are filled on first use.
        String temp = SPUtil.getStringPub("31",paramsValuesDefault);
        String temp2 = SPUtil.getStringPub("32",paramsSelectDefault);
        mParamsValue = temp.split(",");
        mParamsSelect = temp2.split(",");
    }
    private void updateView(){
        // The arrays stay null until getData or setParamsDefault runs.
        if(mParamsValue!=null){
            mBinding.etValue.setText(mParamsValue[0]);
            mBinding.etValue2.setText(mParamsValue[1]);
            mBinding.etValue3.setText(mParamsValue[2]);
        }
        if(mParamsSelect!=null){
            mBinding.ivSelect.setImageDrawable(getDrawable("1".equals(mParamsSelect[0])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
            mBinding.ivSelect2.setImageDrawable(getDrawable("1".equals(mParamsSelect[1])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
            mBinding.ivSelect3.setImageDrawable(getDrawable("1".equals(mParamsSelect[2])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
        }
    }
}
