package app.ads.util;

/**
 * A message that can make a copy of itself for a builder to change.
 */
public interface CopyableMessage<M> {
    M copy();
}
