/*
 * Carries the signed-in user's identity and session token in one mutable bean, and turns the whole
 * object into JSON text through fastjson in toString. setUser refreshes the profile fields while
 * the token set after login survives.
 */
package com.torsalix.x_token.entity;

import com.alibaba.fastjson.JSON;

/**
 * 当前用户。服务端返回 {user_id, guid, email, phone_number}，token 由客户端在登录后写入。
 * toString 输出 JSON，保存在用户偏好 "1" 中，启动时再解析回来。
 */
public class UserEntity {

    private String userId;
    /** 推送别名（去掉 "-" 后使用） */
    private String guid;
    private String email;
    private String phone_number;
    private String token;

    /**
     * 复制另一个用户的资料，token 保持不变（登录时由调用方另行 setToken）。
     */
    public void setUser(UserEntity user) {
        this.userId = user.userId;
        this.guid = user.guid;
        this.email = user.email;
        this.phone_number = user.phone_number;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // fastjson takes property names from the getters: getUserId gives userId, getPhone_number
        // gives phone_number, and a set token is written too. Null fields are left out under
        // fastjson's default settings.
        return JSON.toJSONString(this);
    }
}
