package app.ads.util;

import android.util.Base64;

public final class Base64Codec {
    public static String encode(byte[] bytes, boolean urlSafe) {
        // 2 is NO_WRAP; 11 adds URL_SAFE and NO_PADDING.
        return Base64.encodeToString(bytes, true != urlSafe ? 2 : 11);
    }

    public static byte[] decode(String str, boolean urlSafe) throws IllegalArgumentException {
        byte[] decode = Base64.decode(str, true != urlSafe ? 2 : 11);
        // Empty input yields an empty array, but non-empty input that decodes to nothing is
        // rejected.
        if (decode.length != 0 || str.length() <= 0) {
            return decode;
        }
        String valueOf = String.valueOf(str);
        throw new IllegalArgumentException(valueOf.length() != 0 ? "Unable to decode ".concat(valueOf) : new String("Unable to decode "));
    }
}
