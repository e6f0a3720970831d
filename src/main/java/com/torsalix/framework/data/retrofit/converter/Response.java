/*
 * Server envelope (code, msg, data) that can also decrypt its data field with process-wide keys.
 * The app must call setAESKey or setRSAPublicKey before the matching getAESDecryptData or
 * getRSADecryptData; otherwise those throw IllegalStateException. The keys live in volatile
 * statics, so a key set on one thread is seen by the threads that decode.
 */
package com.torsalix.framework.data.retrofit.converter;

import android.text.TextUtils;
import android.util.Base64;

import com.torsalix.framework.data.bean.IResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口返回的外壳 {"code":int,"msg":string,"data":...}。
 * <p>
 * 加密接口的 data 为 Base64 文本：AES 为 IV(16 字节) + 密文（AES/CBC/PKCS5Padding，密钥为会话密钥文本的 MD5），
 * RSA 为服务端私钥按 256 字节分块加密的结果（RSA/ECB/PKCS1Padding），用公钥解密。
 * 密钥由应用通过 setAESKey / setRSAPublicKey 交给本类。
 */
public class Response implements IResponse {
    /**
     * Length of each RSA block in bytes, which matches a 2048-bit key; for example, 512 decoded
     * bytes are decrypted by two doFinal calls at offsets 0 and 256.
     */
    private static final int RSA_BLOCK_SIZE = 256;
    private static final int IV_SIZE = 16;

    private static volatile SecretKeySpec sAESKey;
    private static volatile Key sRSAPublicKey;

    private int code;
    private String msg;
    private String data;

    /**
     * @param keyString 会话密钥文本，AES 密钥为其 UTF-8 的 MD5
     */
    public static void setAESKey(String keyString) {
        // A null or empty key clears sAESKey, and AES decoding then throws until a new key is set.
        if (TextUtils.isEmpty(keyString)) {
            sAESKey = null;
            return;
        }
        try {
            // MD5 always yields 16 bytes, so the key is AES-128 whatever the length of the text.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8));
            sAESKey = new SecretKeySpec(md5, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param base64 X.509 SubjectPublicKeyInfo DER 的 Base64
     */
    public static void setRSAPublicKey(String base64) {
        try {
            // Bad Base64 or a bad key is rethrown as IllegalArgumentException, and the previous
            // key stays in place because the assignment never happens.
            byte[] der = Base64.decode(base64, Base64.NO_WRAP);
            sRSAPublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid RSA public key", e);
        }
    }

    /**
     * data 为 null 或空时原样返回
     */
    public String getAESDecryptData() {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        if (sAESKey == null) {
            throw new IllegalStateException("AES key not set");
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 decoded bytes are the IV and the rest is the ciphertext; e.g. 48
            // decoded bytes give a 16-byte IV and 32 bytes of ciphertext.
            cipher.init(Cipher.DECRYPT_MODE, sAESKey, new IvParameterSpec(Arrays.copyOfRange(bytes, 0, IV_SIZE)));
            return new String(cipher.doFinal(bytes, IV_SIZE, bytes.length - IV_SIZE), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including bad Base64, a wrong key or bad padding, surfaces as
            // IllegalStateException wrapping the cause.
            throw new IllegalStateException("AES decrypt failed", e);
        }
    }

    /**
     * data 为 null 或空时原样返回
     */
    public String getRSADecryptData() {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        if (sRSAPublicKey == null) {
            throw new IllegalStateException("RSA public key not set");
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, sRSAPublicKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each block is decrypted separately, and the plaintext pieces are joined before UTF-8
            // decoding, so a multi-byte character split across blocks still decodes correctly.
            for (int offset = 0; offset < bytes.length; offset += RSA_BLOCK_SIZE) {
                out.write(cipher.doFinal(bytes, offset, Math.min(RSA_BLOCK_SIZE, bytes.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("RSA decrypt failed", e);
        }
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
