/*
 * Checks the three converter factories (json, aes, rsa) by feeding each a JSON body and reading
 * back the IResponse it builds. Every test goes through convert. aesEncrypt and
 * rsaEncryptWithPrivateKey build the encrypted data field, so each case round-trips known plain
 * text. Response holds the AES key and the RSA public key as static state, so each test sets its
 * key before converting, and the key in force at that moment decides whether decryption succeeds.
 */
package com.torsalix.framework.data.retrofit.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.torsalix.framework.data.bean.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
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

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 三种转换器解析外壳 {code,msg,data}，AES / RSA 接口的 data 按约定的方案解密（服务端一侧在此用 JDK 加密）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseConverterTest {
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3TSfuvgG0PRxAJr3rjIrQaHizMK0lZf34BIBS3AoYMRASKFsxqhWfGUrVW0vHEPhcidGXATZ4DPvvt8r91zF+NEJooBbEyih8b9bZg8ebTLrur1cCJl5SPlictbc8v38yu11QCxS4IUEo7TvoiWz2EaStrr6WcRvq4BrXoYYt4NmDE3YrR8BWtfPm93I8IKWDDqfo4hQKo+uOfPUvVfc6nJbNAyuRlKCUGvnidMoHdjY5HZK5286LvZpBfvLbWUM9KoTlHfXODrezt847UTXOAHSFn6CWbabKGrCkx4z1bHHV+vZkbU81wMXBppX/5cH9pTZzPF9u12S2HJsdDxfBwIDAQAB";
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDdNJ+6+AbQ9HEAmveuMitBoeLMwrSVl/itFiAJvNoeoPQUcHvPmDK6DDrHgF4uL+GvK6BiJSziR+++2ih5FTK48VkknYpQZOYam3ifIu3lVng7xLdIrOiC+RLl4qgq/enU2KKBBABhlEOeyR+fPqHPQeN7wmxAuF+goNpllac4l2ECPmykQvHh95+e6fefadHVOo+hjBYnk87649C1T7cevvn7CJ5POpDZn+lP9obo6Kstyejibypc3zgX+1vkVXp9gpWNh5p3Dq3N7quoXKp6YpNOimYJdkmwapXMXzKLbceK88eJzAfSDvnIrjx/rdf7oAjG3G65OICUkvo7BI8FImAENHNXzfUHSHDen9Pq0Lwktl6VzH+qIfbB9yF678B9OYtRvISQ3y2vGb+I8oDiFkWrDkovC22MzNilFQHPDyn9nPJPNm9gjak36+TvqZriKRNUNWS45tPA8Oe+AovQ3utmrCsoArdKW4C/ISDCelCz7tnVd7zcdht+1XuhXmKs4ALkInXDoLBjaiZCF96KIklew6tRovVDOThhXoGtz4dw0HicDXHkFbqC3IDiGm9/2nzDrKQqE+MYTPNyTS8/3KtUgSrCi/2d+2LO3BRq+N0/I4q9PzcbJKyHrDMWcDXQLrSMioDTS0yLcfHBrv1OJrvpViQj0EvicdG+4RWTFNPqsmkmHysR4TTGaYYhsA7BTzgpthtIiSntsxAi+5IGT74jqQ8PcQEHMIIIO8/+dnDim3DncJ+zmbZai+0n+TsgSd9l4OdB05eNRlHYwZ6coIrbOEdm+ydW6oIjYXY+VyBqaksh08aQNbe2w3wOTJ+0FW+KsVoM4DmG7dmxJkIHYeGIIYlHatpp9E4WcgHUaJSaoJMZmUW4KE8XJG4nHIJs/IeAQjeKONDDfEYXmueh+q2/fOfnEspA4KoJppC8tsvL457V5umHdi/uSseNWQCaQU3UYbuN9M7BJhdehCqabY7Kiu2GQUuvuxTkbpk7Ks5fchEr6idfqBzXP6REdoN59VkuDr9/vPUs0QlgMMhRDBBLcO1X3w3nJsm+XWYKGqv2hYOWmz1JJWAljCYWzFwcUl4u9CCBt/EiISviKpxUcdO3yYTuiy2Wy5XkZlpzr5xNLPdJ722RcJXzEeNZdmLQEkuP79mkT89ByeVCS0GV33RJGpNc5CVtgczgaBVUhl+OJHv8YRmWhQjcwhM0nsUhbX2FPrQLARWBJ8v7Yg9L8U1lN95aK4yM7ZNjKvo8dHtAA44eU+DCa34wKGuEBZB3OFKERYdiXZO1i6hZIKmiHnyClgdVmkF3tjBbTVPs2JEke7QyHBR9tKlfSThJMk+8zAf1VSi+uFlxKCHaC1ojwTZYX9fJ2QMLLn+awYMPYMb5j3U4+sqULcDHTKIqFPlCGtGmI3JQ7cQeAWHuIK9V+1iKrWd0KyKaFbj2ch5rBaf3UkKxqE5F/bxFjW+iEPpIznuai5U2hPNQ3swRu2nZekSL1b2sl27hm4ZZRq1eb2UvZH/FiJbV6nVGS11DT4Cqpwr2Fq5CTjLrER3GyALsC5IUHm58YffvmbU=";

    @Test
    public void plainEnvelopeKeepsDataAsJsonText() throws Exception {
        // The nested data object is expected back as its raw JSON text, not parsed, so getData
        // returns the exact substring of the body.
        IResponse response = convert(ResponseConverterFactory.json(),
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[[\"BTC\",1.5]]}}");
        assertEquals(0, response.getCode());
        assertEquals("ok", response.getMsg());
        assertEquals("{\"list\":[[\"BTC\",1.5]]}", response.getData());
    }

    @Test
    public void aesDataIsDecryptedWithSessionKey() throws Exception {
        // The key string is a plain concatenation; aesEncrypt uses only its MD5 digest as the AES
        // key.
        String keyString = "client-uuid" + "server-part";
        Response.setAESKey(keyString);
        // 29 UTF-8 bytes (the two Chinese characters take three each), padded to 32, plus the
        // 16-byte IV make 48 bytes, which is 64 Base64 characters in the body.
        String data = "{\"token\":\"t\",\"name\":\"张三\"}";
        IResponse response = convert(ResponseConverterFactory.aes(),
                "{\"code\":0,\"msg\":\"\",\"data\":\"" + aesEncrypt(keyString, data) + "\"}");
        assertEquals(data, response.getData());

        // 错误回复的 data 为 null，原样保留
        response = convert(ResponseConverterFactory.aes(), "{\"code\":401,\"msg\":\"expired\",\"data\":null}");
        assertEquals(401, response.getCode());
        assertNull(response.getData());

        // 换了会话密钥后旧数据解不开，调用失败
        Response.setAESKey("another-key");
        // Same scheme but a different digest key: the test requires IllegalStateException, and any
        // normal return reaches fail().
        try {
            convert(ResponseConverterFactory.aes(), "{\"code\":0,\"msg\":\"\",\"data\":\"" + aesEncrypt(keyString, data) + "\"}");
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void rsaDataSignedByServerKeyIsDecryptedWithPublicKey() throws Exception {
        Response.setRSAPublicKey(PUBLIC_KEY);
        StringBuilder sb = new StringBuilder("{\"server_key\":\"");
        // 15 prefix characters plus 16 per pass stop at 607 (36 passes give only 591), and the
        // closing two bring the text to 609 bytes, more than one RSA block can hold.
        while (sb.length() < 600) {
            sb.append("0123456789abcdef");
        }
        String data = sb.append("\"}").toString();
        IResponse response = convert(ResponseConverterFactory.rsa(),
                "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + rsaEncryptWithPrivateKey(data) + "\"}");
        assertEquals(data, response.getData());
    }

    /**
     * Asks the factory for a converter as Retrofit would, for IResponse with no annotations; the
     * Retrofit argument is null, and the cast matches the requested type.
     */
    private static IResponse convert(ResponseConverterFactory factory, String body) throws Exception {
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, IResponse> converter = (Converter<ResponseBody, IResponse>)
                factory.responseBodyConverter(IResponse.class, new Annotation[0], null);
        // With no charset in the media type, OkHttp encodes the string as UTF-8.
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private static String aesEncrypt(String keyString, String text) throws Exception {
        // MD5 always yields 16 bytes, so any key string, short or long, gives an AES-128 key.
        byte[] key = MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8));
        // A fresh random IV on each call makes the same text encrypt differently every time;
        // decryption works only because the IV travels in front of the ciphertext.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The layout is IV then ciphertext: the first 16 decoded bytes are the IV, and the rest is
        // a multiple of 16 bytes.
        out.write(iv);
        out.write(encrypted);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String rsaEncryptWithPrivateKey(String text) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        // With a private key in ENCRYPT_MODE, the JDK RSA cipher applies PKCS#1 block type 1
        // padding, which the public key opens.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Blocks hold at most 245 bytes, the PKCS#1 v1.5 limit for a 256-byte modulus. 609 bytes
        // become 245, 245 and 119, each encrypted alone and concatenated. doFinal resets the
        // cipher, so one instance serves every block.
        for (int offset = 0; offset < plain.length; offset += 245) {
            out.write(cipher.doFinal(plain, offset, Math.min(245, plain.length - offset)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
