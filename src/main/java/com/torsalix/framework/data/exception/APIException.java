/*
 * Unchecked base exception for API errors, carrying the server-supplied message.
 */
package com.torsalix.framework.data.exception;

/**
 * 接口返回错误码时抛出，message 为接口返回的 msg
 */
public class APIException extends RuntimeException {
    public APIException(String message) {
        super(message);
    }
}
