/*
 * APIException subtype for an invalid token, keeping the given message.
 */
package com.torsalix.framework.data.exception;

/**
 * 登录异常（token 无效或在别处登录）
 */
public class TokenInvalidException extends APIException {
    public TokenInvalidException(String message) {
        super(message);
    }
}
