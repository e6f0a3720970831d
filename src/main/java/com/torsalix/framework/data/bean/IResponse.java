package com.torsalix.framework.data.bean;

/**
 * 接口返回的外壳 {"code":int,"msg":string,"data":...}，data 为 JSON 文本（加密接口为解密后的文本）。
 */
public interface IResponse {
    int getCode();

    String getMsg();

    String getData();
}
