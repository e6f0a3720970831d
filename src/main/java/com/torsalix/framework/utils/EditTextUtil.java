/*
 * Enables a View only while every given EditText passes its check, and rechecks on each text
 * change.
 */
package com.torsalix.framework.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框检查
 */
public class EditTextUtil {

    /**
     * 所有输入框都合格时 button 可用，否则不可用；输入变化时重新检查。
     *
     * @param editTexts 输入框
     * @param regexes   与输入框一一对应的正则，空串表示去掉首尾空白后不为空即可
     * @param button    随检查结果启用/禁用的 View
     */
    public static void checkEditText(final EditText[] editTexts, final String[] regexes, final View button) {
        // One watcher is shared by all the boxes, and any change re-evaluates every box, not only
        // the one edited.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 在 onTextChanged 中检查，调用方之后添加的 TextWatcher 仍可改写按钮状态
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button.setEnabled(isAllValid(editTexts, regexes));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Sets the starting state before anything is typed.
        button.setEnabled(isAllValid(editTexts, regexes));
    }

    private static boolean isAllValid(EditText[] editTexts, String[] regexes) {
        for (int i = 0; i < editTexts.length; i++) {
            // Text is trimmed before both kinds of check, so a regex sees "abc" for the input "
            // abc ".
            String text = editTexts[i].getText().toString().trim();
            // A regexes array shorter than editTexts, a null entry or an empty entry all fall back
            // to the non-empty check.
            String regex = i < regexes.length ? regexes[i] : "";
            if (regex == null || regex.isEmpty()) {
                if (text.isEmpty()) {
                    return false;
                }
            } else if (!RegexUtil.regStr(text, regex)) {
                return false;
            }
        }
        return true;
    }
}
