package net.braretro;

/**
 * An entity that Channelz registers by its id.
 */
public interface Instrumented<T> extends Identifiable {
}
