/*
 * APIException with the fixed message "no token", for login-only calls.
 */
package com.torsalix.framework.data.exception;

/**
 * 需要登录的接口在未登录（没有 token）时调用
 */
public class NoTokenException extends APIException {
    public NoTokenException() {
        super("no token");
    }
}
