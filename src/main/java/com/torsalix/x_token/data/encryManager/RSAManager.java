/*
 * Encrypts text with a fixed RSA public key before it is sent. The holder class creates the single
 * instance on the first getInstance call. Its constructor parses the Base64 X.509 key once, then
 * passes the same key text to Response. encrypt splits the UTF-8 bytes into blocks that each fit
 * one RSA operation and joins the ciphertexts before Base64.
 */
package com.torsalix.x_token.data.encryManager;

import android.util.Base64;

import com.torsalix.framework.data.retrofit.converter.Response;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密（2048 位，RSA/ECB/PKCS1Padding）。客户端只持有公钥：
 * 请求数据按 245 字节分块用公钥加密，密文拼接后 Base64；
 * 服务端用私钥加密的返回数据由框架的 Response 用同一公钥解密，公钥在构造时交给它。
 */
public class RSAManager {

    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3TSfuvgG0PRxAJr3rjIrQaHizMK0lZf34BIBS3AoYMRASKFsxqhWfGUrVW0vHEPhcidGXATZ4DPvvt8r91zF+NEJooBbEyih8b9bZg8ebTLrur1cCJl5SPlictbc8v38yu11QCxS4IUEo7TvoiWz2EaStrr6WcRvq4BrXoYYt4NmDE3YrR8BWtfPm93I8IKWDDqfo4hQKo+uOfPUvVfc6nJbNAyuRlKCUGvnidMoHdjY5HZK5286LvZpBfvLbWUM9KoTlHfXODrezt847UTXOAHSFn6CWbabKGrCkx4z1bHHV+vZkbU81wMXBppX/5cH9pTZzPF9u12S2HJsdDxfBwIDAQAB";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** 2048 位密钥、PKCS1 填充时单块明文的最大字节数 */
    private static final int MAX_ENCRYPT_BLOCK = 245;

    private final PublicKey mPublicKey;

    private RSAManager() {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            // A bad key fails inside the holder's static initializer. getInstance therefore
            // reports it as ExceptionInInitializerError.
            mPublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            throw new IllegalStateException("invalid RSA public key", e);
        }
        // Response gets the key only after it has parsed successfully.
        Response.setRSAPublicKey(PUBLIC_KEY);
    }

    public static RSAManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final RSAManager instance = new RSAManager();
    }

    /**
     * 公钥加密，返回 Base64(各块密文依次拼接)
     */
    public String encrypt(String content) {
        try {
            // A new Cipher is created for each call, because Cipher objects keep state and are not
            // safe to share across threads.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mPublicKey);
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 500 bytes become blocks of 245, 245 and 10 bytes, each giving a 256-byte ciphertext,
            // 768 bytes in all. Empty content makes no block and returns "".
            for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
                int length = Math.min(MAX_ENCRYPT_BLOCK, data.length - offset);
                out.write(cipher.doFinal(data, offset, length));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
