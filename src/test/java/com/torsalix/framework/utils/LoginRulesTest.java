/*
 * Checks the account and password rules the sign-in screens rely on. These are RegexUtil's e-mail
 * and phone patterns, the password pattern applied through regStr, and EditTextUtil.checkEditText.
 * checkEditText keeps a button enabled only while every field matches its rule, and it checks
 * again as the text changes.
 */
package com.torsalix.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 登录、注册、找回密码界面依赖的输入规则。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRulesTest {
    /** LoginAndRegisterActivity 使用的密码规则（Java 源码中的写法） */
    private static final String PASSWORD_RULE = "^[0-9A-Za-z\\\\d_\\\\.\\\\-\\\\*@#]{6,20}$";

    @Test
    public void accountIsEmailOrPhone() {
        assertTrue(RegexUtil.isEmail("user.name+tag@mail.example.com"));
        // A domain without a dot is rejected.
        assertFalse(RegexUtil.isEmail("user@localhost"));
        assertFalse(RegexUtil.isEmail("13812345678"));

        // 中国大陆手机号：1[3-9] 开头的 11 位
        assertTrue(RegexUtil.isPhoneNum("13812345678"));
        // A second digit of 2 is outside 3 to 9, ten digits are too few, and a leading space is
        // not trimmed.
        assertFalse(RegexUtil.isPhoneNum("12812345678"));
        assertFalse(RegexUtil.isPhoneNum("1381234567"));
        assertFalse(RegexUtil.isPhoneNum(" 13812345678"));

        // 其他地区：5 到 15 位数字
        assertTrue(RegexUtil.isInternationalPhoneNum("2025550123"));
        // Four digits are below the minimum, and a leading + is not a digit.
        assertFalse(RegexUtil.isInternationalPhoneNum("1234"));
        assertFalse(RegexUtil.isInternationalPhoneNum("+12025550123"));
        assertFalse(RegexUtil.isEmail(null));
    }

    @Test
    public void passwordRuleTakesSixToTwentyAllowedChars() {
        assertTrue(RegexUtil.regStr("abc123", PASSWORD_RULE));
        // Exactly 20 characters using each allowed symbol; the next two have 5 and 21 characters.
        assertTrue(RegexUtil.regStr("A_b.c*d@e#f12345678x", PASSWORD_RULE));
        assertFalse(RegexUtil.regStr("abc12", PASSWORD_RULE));
        assertFalse(RegexUtil.regStr("abcdefghij0123456789x", PASSWORD_RULE));
        // A space is outside the character class.
        assertFalse(RegexUtil.regStr("abc 123", PASSWORD_RULE));
    }

    @Test
    public void buttonEnabledOnlyWhileAllFieldsPass() {
        Application app = RuntimeEnvironment.getApplication();
        EditText account = new EditText(app);
        EditText password = new EditText(app);
        Button login = new Button(app);

        // The account's rule is empty, yet blank text still keeps the button off; the button state
        // is set at once, before any text changes.
        EditTextUtil.checkEditText(new EditText[]{account, password}, new String[]{"", PASSWORD_RULE}, login);
        assertFalse(login.isEnabled());

        account.setText("  ");
        password.setText("abc123");
        assertFalse(login.isEnabled());

        account.setText("user@mail.example.com");
        // setText runs the text watchers immediately, so the button state can be asserted right
        // away.
        assertTrue(login.isEnabled());

        password.setText("abc");
        assertFalse(login.isEnabled());
        // Checking never rewrites the field's text.
        assertEquals("abc", password.getText().toString());
    }
}
