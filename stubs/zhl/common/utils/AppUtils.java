/*
 * Stand-in for zhl.common.utils.AppUtils of the zhl common library, which no registry serves.
 */
package zhl.common.utils;

import android.os.Environment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * The MD5 hex of the text.
     */
    public static String encodePassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
