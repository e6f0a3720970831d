/*
 * Tests both directions of the app/server encryption by rebuilding the server's side with the
 * standard JCE ciphers. RSA requests made by RSAManager are opened with the server's private key.
 * RSA replies are encrypted with that private key and read back through
 * Response.getRSADecryptData. AES replies are built as Base64(IV followed by ciphertext) and read
 * through getAESDecryptData with the key held in AESManager. A plain Application is configured, so
 * the app's own startup does not run.
 */
package com.torsalix.x_token.data.encryManager;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.data.retrofit.converter.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;

/**
 * The wire crypto between the app and the server: RSA request data and replies, and the AES
 * session replies after login. The server side is built here as the server builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoSchemeTest {

    /** The server's key (test only; the app holds only the public half). */
    private static final String SERVER_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDdNJ+6+AbQ9HEAmveuMitBoeLMwrSVl/itFiAJvNoeoPQUcHvPmDK6DDrHgF4uL+GvK6BiJSziR+++2ih5FTK48VkknYpQZOYam3ifIu3lVng7xLdIrOiC+RLl4qgq/enU2KKBBABhlEOeyR+fPqHPQeN7wmxAuF+goNpllac4l2ECPmykQvHh95+e6fefadHVOo+hjBYnk87649C1T7cevvn7CJ5POpDZn+lP9obo6Kstyejibypc3zgX+1vkVXp9gpWNh5p3Dq3N7quoXKp6YpNOimYJdkmwapXMXzKLbceK88eJzAfSDvnIrjx/rdf7oAjG3G65OICUkvo7BI8FImAENHNXzfUHSHDen9Pq0Lwktl6VzH+qIfbB9yF678B9OYtRvISQ3y2vGb+I8oDiFkWrDkovC22MzNilFQHPDyn9nPJPNm9gjak36+TvqZriKRNUNWS45tPA8Oe+AovQ3utmrCsoArdKW4C/ISDCelCz7tnVd7zcdht+1XuhXmKs4ALkInXDoLBjaiZCF96KIklew6tRovVDOThhXoGtz4dw0HicDXHkFbqC3IDiGm9/2nzDrKQqE+MYTPNyTS8/3KtUgSrCi/2d+2LO3BRq+N0/I4q9PzcbJKyHrDMWcDXQLrSMioDTS0yLcfHBrv1OJrvpViQj0EvicdG+4RWTFNPqsmkmHysR4TTGaYYhsA7BTzgpthtIiSntsxAi+5IGT74jqQ8PcQEHMIIIO8/+dnDim3DncJ+zmbZai+0n+TsgSd9l4OdB05eNRlHYwZ6coIrbOEdm+ydW6oIjYXY+VyBqaksh08aQNbe2w3wOTJ+0FW+KsVoM4DmG7dmxJkIHYeGIIYlHatpp9E4WcgHUaJSaoJMZmUW4KE8XJG4nHIJs/IeAQjeKONDDfEYXmueh+q2/fOfnEspA4KoJppC8tsvL457V5umHdi/uSseNWQCaQU3UYbuN9M7BJhdehCqabY7Kiu2GQUuvuxTkbpk7Ks5fchEr6idfqBzXP6REdoN59VkuDr9/vPUs0QlgMMhRDBBLcO1X3w3nJsm+XWYKGqv2hYOWmz1JJWAljCYWzFwcUl4u9CCBt/EiISviKpxUcdO3yYTuiy2Wy5XkZlpzr5xNLPdJ722RcJXzEeNZdmLQEkuP79mkT89ByeVCS0GV33RJGpNc5CVtgczgaBVUhl+OJHv8YRmWhQjcwhM0nsUhbX2FPrQLARWBJ8v7Yg9L8U1lN95aK4yM7ZNjKvo8dHtAA44eU+DCa34wKGuEBZB3OFKERYdiXZO1i6hZIKmiHnyClgdVmkF3tjBbTVPs2JEke7QyHBR9tKlfSThJMk+8zAf1VSi+uFlxKCHaC1ojwTZYX9fJ2QMLLn+awYMPYMb5j3U4+sqULcDHTKIqFPlCGtGmI3JQ7cQeAWHuIK9V+1iKrWd0KyKaFbj2ch5rBaf3UkKxqE5F/bxFjW+iEPpIznuai5U2hPNQ3swRu2nZekSL1b2sl27hm4ZZRq1eb2UvZH/FiJbV6nVGS11DT4Cqpwr2Fq5CTjLrER3GyALsC5IUHm58YffvmbU=";

    /** Longer than one 245-byte RSA block, with multi-byte characters. */
    private static final String LOGIN_JSON = "{\"email\":\"someone@example.com\",\"password\":\""
            + "5e884898da28047151d0e56f8dc6292773603d0d6aabbdd62a11ef721d1542d8\",\"key\":\""
            + "0f8fad5b-d9cb-469f-a165-70867728950e\",\"note\":\"登录测试 login test 登录测试 login test 登录测试\","
            + "\"padding\":\"abcdefghijklmnopqrstuvwxyz0123456789abcdefghijklmnopqrstuvwxyz0123456789\"}";

    @Test
    public void rsaRequestDataOpensWithServerPrivateKey() throws Exception {
        // LOGIN_JSON is about 309 UTF-8 bytes, so RSAManager has to split it into more than one
        // block.
        String wire = RSAManager.getInstance().encrypt(LOGIN_JSON);

        byte[] cipherText = Base64.getDecoder().decode(wire);
        // 512 bytes is two 256-byte blocks, one per plaintext chunk of at most 245 bytes (256
        // minus 11 bytes of PKCS#1 padding).
        assertEquals(512, cipherText.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, serverPrivateKey());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each 256-byte block is decrypted on its own and the pieces are joined before UTF-8
        // decoding, so a multi-byte character cut at a chunk boundary still decodes.
        for (int offset = 0; offset < cipherText.length; offset += 256) {
            plain.write(cipher.doFinal(cipherText, offset, 256));
        }
        assertEquals(LOGIN_JSON, new String(plain.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void rsaReplySignedByServerIsReadWithAppPublicKey() throws Exception {
        // Called only so the manager exists before getRSADecryptData reads the reply; the instance
        // is not used here.
        RSAManager.getInstance();
        // The embedded copy of LOGIN_JSON has its quotes swapped for apostrophes, so it stays
        // valid inside a JSON string while pushing the data past one RSA block.
        String data = "{\"user\":{\"user_id\":\"7\",\"guid\":\"a1b2-c3\",\"email\":\"someone@example.com\"},"
                + "\"token\":\"token-7\",\"server_key\":\"server-part\",\"padding\":\"" + LOGIN_JSON.replace("\"", "'") + "\"}";
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key is the signing direction, so only the public half held
        // by the app can read the result.
        cipher.init(Cipher.ENCRYPT_MODE, serverPrivateKey());
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is at most 245 bytes and the last one takes the remainder; for example, 400
        // bytes give 245 + 155, then two 256-byte blocks.
        for (int offset = 0; offset < bytes.length; offset += 245) {
            out.write(cipher.doFinal(bytes, offset, Math.min(245, bytes.length - offset)));
        }
        // The ciphertext is the concatenation of all blocks, Base64-encoded into the data field of
        // an envelope with code 0.
        String body = "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + Base64.getEncoder().encodeToString(out.toByteArray()) + "\"}";

        assertEquals(data, JSON.parseObject(body, Response.class).getRSADecryptData());
    }

    @Test
    public void aesReplyOpensWithLoginKeyAndWithRestoredKey() throws Exception {
        String data = "{\"today_online_time\":\"12\",\"user\":{\"user_id\":\"7\",\"email\":\"someone@example.com\"}}";

        // The session key is the client part followed directly by the server part, with no
        // separator, as the expected string shows.
        AESManager.getInstance().setKeyClientPart("0f8fad5b-d9cb-469f-a165-70867728950e");
        AESManager.getInstance().setKeyServerPart("server-part");
        String sessionKey = "0f8fad5b-d9cb-469f-a165-70867728950eserver-part";
        assertEquals(sessionKey, AESManager.getInstance().getKey());
        assertEquals(data, JSON.parseObject(serverAesReply(data, sessionKey), Response.class).getAESDecryptData());

        // After a restart the whole key string comes back from the preferences.
        AESManager.getInstance().setKey("restored-session-key");
        // setKey replaces the whole key string, so the reply must be encrypted with exactly that
        // string.
        assertEquals(data, JSON.parseObject(serverAesReply(data, "restored-session-key"), Response.class).getAESDecryptData());
    }

    private static PrivateKey serverPrivateKey() throws Exception {
        // The key is Base64 of a PKCS#8 DER structure.
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(SERVER_PRIVATE_KEY)));
    }

    /** AES-128/CBC/PKCS5 with key MD5(key string) and a random IV; data = Base64(IV || ciphertext). */
    private static String serverAesReply(String data, String keyString) throws Exception {
        // MD5 yields 16 bytes, which makes this AES-128 whatever the length of the key string.
        byte[] key = MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        // A fresh random IV for each reply means the reader must take the first 16 bytes of data
        // as the IV.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // Layout is IV (16 bytes) then ciphertext, the order the reader splits on.
        byte[] wire = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, wire, 0, iv.length);
        System.arraycopy(encrypted, 0, wire, iv.length, encrypted.length);
        return "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + Base64.getEncoder().encodeToString(wire) + "\"}";
    }
}
