package net.braretro;

/**
 * The id of an {@link Identifiable}.
 */
public final class Identity {
  public final long id;

  public Identity(long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }
}
