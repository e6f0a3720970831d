/*
 * Labelled input row that inflates a layout holding a label TextView and a UIEditText into this
 * LinearLayout, then applies styled attributes to those two children. Every constructor leads to
 * the three-argument form. That form must inflate the children before reading attributes, because
 * each attribute is written straight onto them. Callers then reach the field through
 * getEditText(), getText() and the setText/setLabel overloads.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.R;

public class EditItem extends LinearLayout {

    private TextView mTvLabel;
    private UIEditText mEtContent;

    public EditItem(Context context) {
        this(context, null);
    }

    public EditItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.edit_item_style);
    }

    public EditItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initAttr dereferences mTvLabel and mEtContent, which are only assigned in
        // initViews.
        initViews();
        initAttr(attrs, defStyleAttr);
    }

    private void initViews(){
        inflate(getContext(), R.layout.yy_widget_edit_item, this);
        mTvLabel = (TextView) findViewById(R.id.yy_edit_item_tv_label);
        mEtContent = (UIEditText) findViewById(R.id.yy_edit_item_et_content);
    }

    /**
     * 初始化属性
     */
    private void initAttr(AttributeSet attrs, int defStyleAttr){
        // Values come from the XML attributes, then from the theme's edit_item_style, with no
        // fallback style resource.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditItem, defStyleAttr, 0);

        // 设置标签

        String label = a.getString(R.styleable.EditItem_edit_item_label);
        if(!TextUtils.isEmpty(label)){
            mTvLabel.setText(label);
        }

        // 0 marks an unset color. A color whose value is 0 (fully transparent black) is therefore
        // ignored and the layout's color is kept.
        int labelTextColor = a.getColor(R.styleable.EditItem_edit_item_label_text_color, 0);
        if(labelTextColor!=0){
            mTvLabel.setTextColor(labelTextColor);
        }

        // -1 marks an unset dimension. Values are cut to whole pixels and applied in px, so no
        // further scaling happens.
        int labelTextSize = a.getDimensionPixelOffset(R.styleable.EditItem_edit_item_label_text_size, -1);
        if(labelTextSize>-1){
            mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        }

        int labelMinWidth = a.getDimensionPixelOffset(R.styleable.EditItem_edit_item_label_min_width, -1);
        if(labelMinWidth>-1){
            mTvLabel.setMinWidth(labelMinWidth);
            // Both setters are called: the TextView one feeds its own width limit, and the View
            // one feeds the minimum width used during measuring.
            mTvLabel.setMinimumWidth(labelMinWidth);
        }

        int labelSpace = a.getDimensionPixelOffset(R.styleable.EditItem_edit_item_label_space, -1);
        if(labelSpace>-1){
            LayoutParams lp = (LayoutParams) mTvLabel.getLayoutParams();
            // If the label has no params yet, wrap-content on both axes is used so the margin can
            // still be applied.
            if(lp==null)
                lp = new LayoutParams(-2, -2);
            lp.rightMargin = labelSpace;
            mTvLabel.setLayoutParams(lp);
        }

        int labelGravity = a.getInt(R.styleable.EditItem_edit_item_label_gravity, -1);
        if(labelGravity>-1){
            LayoutParams lp = (LayoutParams) mTvLabel.getLayoutParams();
            if(lp==null)
                lp = new LayoutParams(-2, -2);
            // Attribute values map 0 to top, 1 to center and 2 to bottom. Any other non-negative
            // value falls back to top.
            switch (labelGravity){
                case 1:
                    lp.gravity = Gravity.CENTER;
                    break;
                case 2:
                    lp.gravity = Gravity.BOTTOM;
                    break;
                case 0:
                default:
                    lp.gravity = Gravity.TOP;
                    break;
            }
            mTvLabel.setLayoutParams(lp);
        }

        // 设置内容

        String text = a.getString(R.styleable.EditItem_android_text);
        if(!TextUtils.isEmpty(text)){
            mEtContent.setText(text);
        }

        int textColor = a.getColor(R.styleable.EditItem_android_textColor, 0);
        if(textColor!=0){
            mEtContent.setTextColor(textColor);
        }

        int textSize = a.getDimensionPixelOffset(R.styleable.EditItem_android_textSize, -1);
        if(textSize>-1){
            mEtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        String hint = a.getString(R.styleable.EditItem_android_hint);
        if(!TextUtils.isEmpty(hint)){
            mEtContent.setHint(hint);
        }

        int hintColor = a.getColor(R.styleable.EditItem_android_textColorHint, 0);
        if(hintColor!=0){
            mEtContent.setHintTextColor(hintColor);
        }

        // Defaults to a single line when the attribute is absent. Unlike the other attributes,
        // this one is applied whether set or not.
        boolean singleLine = a.getBoolean(R.styleable.EditItem_android_singleLine, true);
        mEtContent.setSingleLine(singleLine);

        // 0 means not set, so the field keeps the input type and IME options from its layout.
        int inputType = a.getInt(R.styleable.EditItem_android_inputType, 0);
        if(inputType!=0){
            mEtContent.setInputType(inputType);
        }

        int imeOptions = a.getInt(R.styleable.EditItem_android_imeOptions, 0);
        if(imeOptions!=0){
            mEtContent.setImeOptions(imeOptions);
        }

        // The clear control is on by default, and its icon is only read when it is enabled.
        boolean clearBoolean = a.getBoolean(R.styleable.EditItem_ui_clear_enabled, true);
        mEtContent.setClearEnabled(clearBoolean);

        if(clearBoolean){
            Drawable clearIcon = a.getDrawable(R.styleable.EditItem_ui_clear_icon);
            mEtContent.setClearIcon(clearIcon);
        }

        // Returns the TypedArray to its pool, so no attribute may be read after this.
        a.recycle();
    }

    public EditText getEditText() {
        return mEtContent;
    }

    public void setLabel(@StringRes int resid){
        setLabel(getContext().getText(resid));
    }

    public void setLabel(CharSequence text){
        mTvLabel.setText(text);
    }

    public void setText(@StringRes int resid){
        setText(getContext().getText(resid));
    }

    public void setText(CharSequence text){
        mEtContent.setText(text);
    }

    public String getText(){
        // Returns a String snapshot, so later edits do not change the returned value.
        return mEtContent.getText().toString();
    }

}
