/*
 * Builds the request parameter maps for account calls: registration, login, code requests, code
 * checks, password reset and token refresh, mostly in email and phone variants. Each builder puts
 * the call's fields and a fresh random key into a map, serializes it with fastjson and
 * RSA-encrypts the JSON through RSAManager into one "data" value. The returned map adds a 10-digit
 * timestamp, a second UUID as "str", an MD5 "sign" and a "lan" code from ConfigManager. The login
 * builders and the refresh builder also hand their key to the shared AESManager, so whichever ran
 * last sets the client key part it holds.
 */
package com.torsalix.x_token.manager;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.crypto.Digest;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.APIPath;
import com.torsalix.x_token.data.encryManager.AESManager;
import com.torsalix.x_token.data.encryManager.RSAManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds no fields, so the shared instance carries nothing between calls; the state it touches
 * lives in RSAManager, AESManager, ConfigManager, SPUtil and SampleApp.
 */
public class AuthManager implements APIPath {

    /**
     * Private so that InstanceHolder is the only place an instance is created.
     */
    private AuthManager() {

    }

    /**
     * The JVM initialises InstanceHolder on this first access and does so once, even when several
     * threads call at the same time.
     */
    public static AuthManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final AuthManager instance = new AuthManager();
    }

    /**
     * Email registration: the map holds the email, the SHA-256 of the password rather than the
     * password itself, and a random key; unlike the login builders, this key is not handed to
     * AESManager.
     */
    public Map<String, String> getRegisterParams(String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("password", Digest.sha256(password));
        String key = UUID.randomUUID().toString();
        map.put("key", key);

        // Keeps the first 10 digits of the millisecond clock, dropping the last three and so
        // giving whole seconds while the clock value has 13 digits, for example "1234567890123"
        // becomes "1234567890"; a shorter value would make substring throw.
        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        // The whole inner map, password hash and key included, ends up only inside this
        // RSA-encrypted JSON string, so none of those fields appears in plain form in the returned
        // map.
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        // A second, independent UUID that goes out as "str" and feeds the signature, so two calls
        // within the same second still produce different sign input.
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        // sign covers the sorted values put so far plus the hashed timestamp
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        // Runs after sign is computed, so "lan" is not among the signed values; moving this above
        // the sign line would change what sortValues receives. Setting 0 maps to "zh-cn", 1 to
        // "en-us", and any other value, say 2, falls back to "zh-cn".
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Phone registration: besides the hashed password and random key, the encrypted map carries
     * the number, its area code, the SMS code and userGuid as given; the key again stays out of
     * AESManager.
     */
    public Map<String, String> getRegisterParamsByPhone(String phone, String password, String code, String userGuid,String areaCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", phone);
        map.put("area_code",areaCode);
        map.put("password", Digest.sha256(password));
        String key = UUID.randomUUID().toString();
        map.put("sms_code",code);
        map.put("user_guid",userGuid);
        map.put("key", key);
        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        // Only timestamp, data and str are in param at this point, so the language entry added
        // below lies outside the signature here too.
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Email login: builds the encrypted payload like the other builders and also records the
     * random key in AESManager, so the key inside the payload and the one kept on the device are
     * the same value.
     */
    public Map<String, String> getLoginParams(String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("password", Digest.sha256(password));
        String key = UUID.randomUUID().toString();
        map.put("key", key);
        // Overwrites whatever client key part AESManager held from an earlier login or refresh
        // call, even if the map built here is never used.
        AESManager.getInstance().setKeyClientPart(key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Phone login: same flow as email login, with phone number and area code in place of the
     * email; it too replaces the AESManager key part.
     */
    public Map<String, String> getLoginByPhoneParams(String phone, String password,String areaCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", phone);
        map.put("password", Digest.sha256(password));
        map.put("area_code",areaCode);
        String key = UUID.randomUUID().toString();
        map.put("key", key);
        AESManager.getInstance().setKeyClientPart(key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Code request by email: the encrypted map holds only the email and a random key, with no
     * password.
     */
    public Map<String, String> getGetCodeParams(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        String key = UUID.randomUUID().toString();
        map.put("key", key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Phone variant of the code request; the encrypted map holds the number, area code and a
     * random key.
     */
    public Map<String,String> getGetCodeParamsByPhone(String phone,String areaCode){
        Map<String,String> map = new HashMap<>();
        map.put("phone_number", phone);
        map.put("area_code", areaCode);
        String key = UUID.randomUUID().toString();
        map.put("key", key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String,String> param = new HashMap<>();
        param.put("timestamp",timestamp);
        param.put("data",data);
        param.put("str",str);
        param.put("sign",Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Check of an emailed code: the code goes into the encrypted map as given, not hashed, unlike
     * the passwords in the other builders.
     */
    public Map<String, String> getGetVerifyParams(String email, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        String key = UUID.randomUUID().toString();
        map.put("key", key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Email password reset: the encrypted map carries the email, the code as given and the SHA-256
     * of the new password.
     */
    public Map<String, String> getResetPasswordParams(String email, String code, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        map.put("password", Digest.sha256(password));
        String key = UUID.randomUUID().toString();
        map.put("key", key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Phone password reset: the code goes under "sms_code" together with the area code and the
     * hashed new password; the random key is not handed to AESManager.
     */
    public Map<String,String> getResetPasswordParamsByPhone(String phone,String code,String password,String areaCode){
        Map<String,String> map = new HashMap<>();
        map.put("phone_number",phone);
        map.put("sms_code",code);
        map.put("area_code",areaCode);
        map.put("password",Digest.sha256(password));
        String key = UUID.randomUUID().toString();
        map.put("key",key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0,10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        param.put("sign", Digest.md5(TextUtil.sortValues(param) + Digest.md5(timestamp)));
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

    /**
     * Token refresh: the encrypted map carries a new random key and the previous one read from
     * SPUtil, and the new key replaces AESManager's client part before the map is built.
     */
    public Map<String, String> getRefreshTokenParams() {
        Map<String, String> map = new HashMap<>();
        String key = UUID.randomUUID().toString();
        // Reads the string stored under key "3"; when nothing is stored, the default empty string
        // is sent as oldKey.
        String oldKey = SPUtil.getString("3", "");
        map.put("key", key);
        map.put("oldKey", oldKey);
        AESManager.getInstance().setKeyClientPart(key);

        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String data = RSAManager.getInstance().encrypt(JSON.toJSONString(map));
        String str = UUID.randomUUID().toString();
        // Unlike the other builders, the signature here is the MD5 of a fixed concatenation rather
        // than of sortValues, and it includes key and oldKey in plain form; changing the order
        // data, key, oldKey, str, timestamp changes the hash.
        String sign = Digest.md5(data + key + oldKey + str + timestamp);

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("data", data);
        param.put("str", str);
        // The current token from SampleApp is added unencrypted and lies outside the signature,
        // which was computed above from local values only.
        param.put("token", SampleApp.getInstance().getToken());
        param.put("sign", sign);
        switch (ConfigManager.getLanguageSetting()){
            case 0:
                param.put("lan", "zh-cn");
                break;
            case 1:
                param.put("lan", "en-us");
                break;
            default:
                param.put("lan", "zh-cn");
        }
        return param;
    }

}
