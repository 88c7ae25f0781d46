package app.ads.util;

/**
 * Marker argument of a builder constructor; it carries nothing.
 */
public final class BuilderMarker {
}
