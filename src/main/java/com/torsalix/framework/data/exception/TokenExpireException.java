/*
 * APIException subtype for an expired login, keeping the given message.
 */
package com.torsalix.framework.data.exception;

/**
 * 登录过期
 */
public class TokenExpireException extends APIException {
    public TokenExpireException(String message) {
        super(message);
    }
}
