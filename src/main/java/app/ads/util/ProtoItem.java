package app.ads.util;

/**
 * An item of a ProtoEntry.
 */
public final class ProtoItem {
}
