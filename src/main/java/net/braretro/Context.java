package net.braretro;

import com.google.common.base.Objects;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Context information.
 *
 */
public final class Context {
  /**
   * Shared empty context, and the base for every new builder.
   */
  public static final Context ROOT = new Context(Collections.<Key<?>, Object>emptyMap());
  public final Map<Key<?>, Object> values;

  public Context(Map<Key<?>, Object> values) {
    this.values = values;
  }

  /** Returns the backing map of the given context. */
  public static Map<Key<?>, Object> valuesOf(Context c) {
    return c.values;
  }

  /** Create a new context builder */
  public static Builder builder() {
    return new Builder(ROOT);
  }

  /** Create a builder using this Context as a starting point. */
  public Builder toBuilder() {
    return new Builder(this);
  }

  /** Lookup the value for a key in the context */
  public <T> T get(Key<T> key) {
    return (T) values.get(key);
  }

  /** Typesafe key for values in a Context. */
  public static final class Key<T> {
    public final String name;

    public Key(String name) {
      this.name = name;
    }

    /** Create a new key. */
    public static <T> Key<T> create(String name) {
      return new Key<T>(name);
    }

    @Override
    public String toString() {
      return name;
    }
  }

  /** Builder for Context instances. */
  public static final class Builder {
    public Context context;
    public Map<Key<?>, Object> values;

    public Builder(Context base) {
      this.context = base;
    }

    /**
     * The map is created lazily on the first write. size is only an initial capacity hint.
     */
    public final Map<Key<?>, Object> mutableValues(int size) {
      if (values == null) {
        values = new IdentityHashMap<Key<?>, Object>(size);
      }
      return values;
    }

    /**
     * Sets the context value for the given key. If a value already exists for this key it is
     * replaced.
     *
     * @param key the key to set.
     * @param value the value to set for the key.
     * @param <T> the type of the key and value.
     * @return the same Builder instance
     */
    public <T> Builder with(Key<T> key, T value) {
      mutableValues(1).put(key, value);
      return this;
    }

    /**
     * Removes the key from the context. If no value currently exists then the state of the context
     * is unchanged.
     *
     * @param key the key to remove.
     * @param <T> the type of the key.
     * @return the same Builder instance.
     */
    public <T> Builder remove(Key<T> key) {
      // The base map is copied before removal, so the base Context is never changed.
      if (Context.valuesOf(context).containsKey(key)) {
        Map<Key<?>, Object> newContext = new IdentityHashMap<Key<?>, Object>(Context.valuesOf(context));
        newContext.remove(key);
        this.context = new Context(newContext);
      }
      if (values != null) {
        values.remove(key);
      }
      return this;
    }

    /** Build the context for the key state in the Builder. */
    public Context build() {
      // Values set on the builder win over base values with the same key. Clearing values
      // afterwards means later with() calls start a new map, never touching the built Context.
      if (values != null) {
        for (Map.Entry<Key<?>, Object> entry : Context.valuesOf(context).entrySet()) {
          if (!values.containsKey(entry.getKey())) {
            values.put(entry.getKey(), entry.getValue());
          }
        }
        this.context = new Context(values);
        this.values = null;
      }
      return context;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Context other = (Context) o;
    if (values.size() != other.values.size()) {
      return false;
    }
    // Key presence is tested with the other map's own lookup. Values are compared with
    // Objects.equal, so null values match.
    for (Map.Entry<Key<?>, Object> entry : values.entrySet()) {
      if (!other.values.containsKey(entry.getKey())) {
        return false;
      }
      if (!Objects.equal(entry.getValue(),
          other.values.get(entry.getKey()))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int retVal = 0;
    // A sum does not depend on iteration order, so equal contexts hash alike.
    for (Map.Entry<Key<?>, Object> entry : values.entrySet()) {
      retVal += Objects.hashCode(
          entry.getKey(),
          entry.getValue());
    }
    return retVal;
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
