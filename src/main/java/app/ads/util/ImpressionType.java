package app.ads.util;

/**
 * The kind of impression an ad reports.
 */
public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT
}
