/*
 * Holds one response's code, message and data text, with two helpers that compare the code with
 * the login-failure values.
 */
package com.torsalix.x_token.data.bean;

/**
 * 接口返回的统一外壳 {"code":int,"msg":string,"data":...}，由 TransformResponseFunction 从 IResponse 复制而来。
 * data 保存的是 JSON 文本（加密接口已由转换器解密），调用方自行解析。
 * code 0 表示成功；401 表示登录过期，403 表示登录异常（token 无效或在别处登录），其他非 0 为普通错误。
 */
public class RespBean<T> {

    /** 登录过期 */
    public static final int CODE_LOGIN_EXPIRE = 401;
    /** 登录异常 */
    public static final int CODE_LOGIN_ABNORMAL = 403;

    /**
     * An unset int field is 0, so a bean built with the no-argument constructor reports code 0.
     */
    private int code;
    private String msg;
    /**
     * The data is kept as text whatever T is, and no member uses T.
     */
    private String data;

    public RespBean() {
    }

    public RespBean(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Only an exact 401 counts here. Other non-zero codes are ordinary errors, for which both
     * helpers return false.
     */
    public boolean isLoginExpire() {
        return code == CODE_LOGIN_EXPIRE;
    }

    public boolean isLoginAbnormal() {
        return code == CODE_LOGIN_ABNORMAL;
    }
}
