/*
 * A TextWatcher that formats an EditText into comma-separated groups of three characters counted
 * from the right, such as "1234567" to "1,234,567". After each change it reports the text without
 * commas to a listener. When a reformat is due, onTextChanged strips commas and rebuilds the
 * grouped string. It then writes that string back with this watcher detached, and repositions the
 * caret.
 */
package com.torsalix.x_token.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 对输入框的文本进行处理加分隔符等等
 */

public class SpaceText implements TextWatcher {
    private String TAG = "SpaceText";
    /**
     * 做的五件事情：去除格式，形成新字符串，重画，找位置，设置位置
     */
    private EditText mEtSpace;
    private OnChangeListener mChangeListener;

    public SpaceText(EditText etSpace, OnChangeListener changeListener) {
        mEtSpace = etSpace;
        mChangeListener = changeListener;
    }

    /**
     * 格式：每三位用一个“，”隔开
     */

    int mBeforeTextLength = 0;//字符修改之前的长度
    int mOnTextLength = 0;    //字符修改之后的长度

    /**
     * Removes only commas. Every other character stays.
     */
    public String removeAllSpace(String str) {
        String sb = str.replace(",", "");

        return sb;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mBeforeTextLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) return;

        /**
         * 在字符串中间修改时
         */
        boolean isAddingText = false;
        // An edit that ends before the last character counts as a mid-text change and always
        // triggers reformatting.
        if (count + start < s.length()) {
            isAddingText = true;
        } else {
            isAddingText = false;
        }

        /**
         * 删除字符时:不能用length的值来作为正常添加字符的临界点，因为左移之后长度不变
         */
        boolean isDeletingText = false;
        if (!isAddingText && s.length() > 0) {
            // For edits at the end, reformatting runs only when the total length is a multiple of
            // 4. For example, typing "4" after "123" gives length 4, which becomes "1,234".
            if (s.length() % 4 == 0) {
                isDeletingText = true;
            } else {
                isDeletingText = false;
            }
        }

        if (isAddingText || isDeletingText) {
            String beforeString = s.toString();
            String afterString = removeAllSpace(beforeString);

            //grouping
            StringBuilder sb = new StringBuilder();
            // offset pads the first group so groups align from the right. For "1234567" (7 chars)
            // offset is 2, so i runs -2, 1, 4 and produces "1", "234" and "567", joined by commas.
            int offset = (3 - afterString.length() % 3) % 3;
            for (int i = -offset; i < afterString.length(); i += 3) {
                if (i > -offset)
                    sb.append(",");
                sb.append(afterString.substring(Math.max(i, 0), i + 3));//  不断格式化得到新串
            }
            // The watcher is removed while setText runs so the write doesn't re-enter
            // onTextChanged. It is added back at the end.
            mEtSpace.removeTextChangedListener(this);
            mEtSpace.setText(sb);

            //set selection
            if (isAddingText && count <= 1) {
                // Single-character mid-text edits keep the caret near the edit point, shifted by
                // one depending on where the position falls in a group of four. The result is
                // clamped to the new text length.
                if (count == 0) {//单个删除
                    int nowPos = start - before;
                    if ((nowPos + 1) % 4 == 0) {
                        mEtSpace.setSelection((nowPos <= 0) ? 0 : nowPos);
                    } else {
                        mEtSpace.setSelection((nowPos + 1) > sb.length() ? sb.length() : (nowPos + 1));
                    }
                } else {// 单个添加
                    if ((start - before + count) % 4 == 0) {
                        mEtSpace.setSelection((start - before + count + 1) >= sb.length() ? sb.length() : (start - before + count + 1));
                    } else {
                        mEtSpace.setSelection(start - before + count);
                    }
                }
            } else {
                // Multi-character edits and edits at the end put the caret after the last
                // character.
                mEtSpace.setSelection(sb.length());
            }
            mEtSpace.addTextChangedListener(this);
        }

        if (mChangeListener != null) {
            // Runs on every change, whether or not the text was reformatted, and receives the text
            // without commas, such as "1234" for "1,234".
            mChangeListener.setOnChangeListener(removeAllSpace(mEtSpace.getText().toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnChangeListener {
        void setOnChangeListener(String content);
    }
}
