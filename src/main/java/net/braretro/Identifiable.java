package net.braretro;

/**
 * An object with an identity that holds its id.
 */
public interface Identifiable {
  Identity getIdentity();
}
