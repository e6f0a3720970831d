/*
 * Edits the three RSI periods and whether each of the three lines is shown, persisted as
 * comma-separated strings through SPUtil under their own keys. getParamsView inflates the layout
 * into the parent, reads the stored or default strings into two arrays of three, shows them and
 * attaches the toggles. setParams and setParamsDefault both use mBinding, so they rely on it
 * having run. Toggling only edits the in-memory flags until setParams or setParamsDefault calls
 * save.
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
import com.torsalix.x_token.databinding.ParamsSetRsiBinding;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;

public class ParamsRSI extends ParamsInterface implements ChartParams {

    private ParamsSetRsiBinding mBinding ;

    /**
     * Default periods, one per text field in order; used by the getData fallback and by
     * setParamsDefault.
     */
    private String paramsValuesDefault = "6,12,24";

    private String paramsSelectDefault = "1,1,1";

    private String[] mParamsValue ;

    private String[] mParamsSelect ;

    public ParamsRSI(Context mContext) {
        super(mContext);
    }

    @Override
    public void setParamsDefault() {
        // Resetting writes the defaults to storage right away and then redraws the fields and
        // icons.
        mParamsValue = paramsValuesDefault.split(",");
        mParamsSelect = paramsSelectDefault.split(",");
        save();
        updateView();
    }

    @Override
    public void getParamsView(ViewGroup parent) {
        // With attachToRoot true, the inflated layout becomes a child of parent.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.params_set_rsi,parent,true);

        // Reads storage before updateView so the fields open with the saved periods.
        getData();
        updateView();

        mBinding.ivSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping an icon swaps its state: "1" becomes "0" with the not-selected icon, and
                // anything else becomes "1".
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
        // Reads the three fields into the value array; the selection flags are saved as the taps
        // left them.
        mParamsValue[0] = getText(mBinding.etValue);
        mParamsValue[1] = getText(mBinding.etValue2);
        mParamsValue[2] = getText(mBinding.etValue3);
        save();
    }

    

    private String getText(EditText et){
        // Whitespace is trimmed and an empty result is stored as "0", e.g. " 6 " gives "6".
        return TextUtils.isEmpty(et.getText().toString().trim())?"0":et.getText().toString().trim();
    }

    private void save(){
        // Rebuilds the comma form, e.g. {"6","12","24"} becomes "6,12,24".
        String paramsValue = mParamsValue[0] + "," + mParamsValue[1] + "," + mParamsValue[2] ;
        String paramsSelect = mParamsSelect[0] + "," + mParamsSelect[1] + "," + mParamsSelect[2];

        // "39": RSI periods, "40": RSI line visibility flags
        SPUtil.putPub("39",paramsValue);
        SPUtil.putPub("40",paramsSelect);
    }

    private void getData(){
        String temp = SPUtil.getStringPub("39",paramsValuesDefault);
        String temp2 = SPUtil.getStringPub("40",paramsSelectDefault);
        mParamsValue = temp.split(",");
        mParamsSelect = temp2.split(",");
    }
    private void updateView(){
        // Null only before getData or setParamsDefault has set the arrays.
        if(mParamsValue!=null){
            mBinding.etValue.setText(mParamsValue[0]);
            mBinding.etValue2.setText(mParamsValue[1]);
            mBinding.etValue3.setText(mParamsValue[2]);
        }
        if(mParamsSelect!=null){
            // Only the exact flag "1" draws the selected icon.
            mBinding.ivSelect.setImageDrawable(getDrawable("1".equals(mParamsSelect[0])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
            mBinding.ivSelect2.setImageDrawable(getDrawable("1".equals(mParamsSelect[1])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
            mBinding.ivSelect3.setImageDrawable(getDrawable("1".equals(mParamsSelect[2])?
                    R.drawable.ico_selected:R.drawable.ico_not_selected));
        }
    }
}
