package app.ads.util;

/**
 * The value of a ProtoEntry.
 */
public final class ProtoValue {
}
