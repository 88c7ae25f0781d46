package app.ads.util;

/**
 * Who reports an impression. ArgumentChecks names JavaScript as the owner that may leave the types
 * to JavaScript.
 */
public enum ImpressionOwner {
    NATIVE,
    JAVASCRIPT,
    NONE
}
