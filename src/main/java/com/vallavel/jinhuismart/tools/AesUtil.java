package com.vallavel.jinhuismart.tools;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the MQTT payloads: AES/ECB/PKCS5Padding; the key is the house id's UTF-8 bytes, padded
 * with zero bytes or cut to 16 bytes (AES-128); the payload is the Base64 text of the cipher bytes.
 */
public class AesUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 解密. Returns the plain text, or "" when the payload cannot be decrypted.
     */
    public static String jiemi(byte[] payload, String houseId) {
        try {
            byte[] key = Arrays.copyOf((houseId == null ? "" : houseId).getBytes(UTF8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(payload, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            LogUtils.d("AesUtil", "decrypt failed: " + e);
            return "";
        }
    }
}
