package app.ads.util;

/**
 * Read access to a message; ProtoBuilder implements no members of it.
 */
public interface MessageAccessor {
}
