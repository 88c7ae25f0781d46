/*
 * Wraps android.util.Base64 with two flag sets: URL-safe with no line breaks and no padding, or
 * the standard alphabet with no line breaks.
 */
package app.ads.util;

import android.util.Base64;

public final class Base64Codec {
    public static String encode(byte[] bytes, boolean urlSafe) {
        return Base64.encodeToString(bytes, urlSafe ? Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING : Base64.NO_WRAP);
    }

    public static byte[] decode(String str, boolean urlSafe) throws IllegalArgumentException {
        byte[] decode = Base64.decode(str, urlSafe ? Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING : Base64.NO_WRAP);
        // An empty result is accepted only for empty input, so non-empty text that decodes to zero
        // bytes is reported as a failure; Android's decoder can also throw
        // IllegalArgumentException itself on malformed input.
        if (decode.length != 0 || str.length() <= 0) {
            return decode;
        }
        throw new IllegalArgumentException("Unable to decode " + str);
    }
}
