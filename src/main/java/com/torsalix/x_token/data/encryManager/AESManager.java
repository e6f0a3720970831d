package com.torsalix.x_token.data.encryManager;

import com.torsalix.framework.data.retrofit.converter.Response;

/**
 * 会话 AES 密钥管理。密钥串 = 客户端部分(登录时 RSA 数据里的 key) + 服务端部分(登录返回的 server_key)，
 * 登录后整串保存在用户偏好 "3" 中，重启时用 setKey 恢复。
 * 密钥每次变化都交给框架的 Response，由它解密 AES 接口返回的 data（AES-128 密钥 = MD5(密钥串)）。
 */
public class AESManager {

    private String mClientPart = "";
    private String mKey = "";

    private AESManager() {
    }

    public static AESManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final AESManager instance = new AESManager();
    }

    public synchronized void setKeyClientPart(String clientPart) {
        mClientPart = clientPart;
    }

    public synchronized void setKeyServerPart(String serverPart) {
        setKey(mClientPart + serverPart);
    }

    public synchronized void setKey(String key) {
        mKey = key;
        Response.setAESKey(key);
    }

    public synchronized String getKey() {
        return mKey;
    }
}
