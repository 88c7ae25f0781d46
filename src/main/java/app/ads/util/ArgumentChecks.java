/*
 * Static precondition helpers that throw IllegalArgumentException with the given text as the
 * message when an argument is null or empty, or when an impression configuration mixes owner and
 * types in a disallowed way.
 */
package app.ads.util;

import android.text.TextUtils;

public final class ArgumentChecks {
    public static void checkNotNull(Object object, String attribute) {
        if (object == null) {
            throw new IllegalArgumentException(attribute);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one throws with tag as the
     * message.
     */
    public static void checkNotEmpty(String attribute, String tag) {
        if (TextUtils.isEmpty(attribute)) {
            throw new IllegalArgumentException(tag);
        }
    }


    /**
     * The checks run in order and the first one that fails throws. An owner of NONE always fails.
     * A NATIVE owner fails if the creative type or the impression type is DEFINED_BY_JAVASCRIPT.
     * For example, NATIVE with creative DEFINED_BY_JAVASCRIPT throws, while any other owner except
     * NONE passes with the same types.
     */
    public static void validateImpression(ImpressionOwner owner, CreativeType creativeType, ImpressionType impressionType) {
        if (owner == ImpressionOwner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        } else if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == ImpressionOwner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        } else if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == ImpressionOwner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }
}
