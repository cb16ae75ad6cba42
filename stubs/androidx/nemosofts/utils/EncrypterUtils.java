// Stand-in for the UI library's text codec helpers: Base64 to text.
package androidx.nemosofts.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncrypterUtils {

    public static String decodeBase64(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
