package app.ads.util;

/**
 * The kind of creative an ad shows.
 */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT
}
