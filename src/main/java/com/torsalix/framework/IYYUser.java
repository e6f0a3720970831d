/*
 * Supplies the user id and token that YYApplication reads to decide login state.
 */
package com.torsalix.framework;

/**
 * 在Application里面 用User，获取其值。
 */

public interface IYYUser {
    String getUserId();

    String getToken();
}
