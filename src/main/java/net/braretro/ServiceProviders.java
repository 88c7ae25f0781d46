package net.braretro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Helper utility to load service provider classes. Has special handling for android.
 */
public final class ServiceProviders {

  /**
   * Needs a public no-arg constructor and a subtype of rawClass. Any failure, including a wrong
   * type, becomes ServiceConfigurationError.
   */
  public static <T> T newInstance(Class<T> rawClass, Class<?> klass) {
    T instance;
    try {
      instance = klass.asSubclass(rawClass).getConstructor().newInstance();
    } catch (Throwable t) {
      throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s",
          klass.getName(),
          t)
          , t);
    }
    return instance;
  }

  public static <T> Iterable<T> instantiateAll(Class<T> rawClass, Iterable<Class<?>> klasses) {
    List<T> providers = new ArrayList<T>();
    for (Class<?> klass : klasses) {
      providers.add(newInstance(rawClass, klass));
    }
    return providers;
  }

  public static <T> Iterable<T> load(Class<T> rawClass, ClassLoader classLoader) {
    Iterable<T> providers = ServiceLoader.load(rawClass, classLoader);
    // hasNext() forces a lookup. If nothing is found, the thread context class loader is tried.
    if (!providers.iterator().hasNext()) {
      providers = ServiceLoader.load(rawClass);
    }
    return providers;
  }

  public static boolean isAndroid(ClassLoader cl) {
    try {
      // initialize=false avoids running Application's static initialisers just to probe for it.
      Class.forName("android.app.Application", /*initialize=*/ false, cl);
      return true;
    } catch (Exception e) {
      // If Application isn't loaded, it might as well not be Android.
      return false;
    }
  }

  /**
   * Returns the highest-priority available service provider, or {@code null} if there is none.
   * See {@link #loadAll} for details.
   */
  public static <T> T first(
      Class<T> klass,
      Iterable<Class<?>> hardCoded,
      ClassLoader classLoader,
      ProviderFilter<T> filter) {
    // Returns null on empty. The list is already sorted highest priority first.
    List<T> providers = loadAll(klass, hardCoded, classLoader, filter);
    if (providers.isEmpty()) {
      return null;
    }
    return providers.get(0);
  }

  /**
   * Load all available service providers for the specified service, highest priority first.
   *
   * <p>On Android the hard-coded classes are instantiated; elsewhere {@link ServiceLoader} is
   * used.
   */
  public static <T> List<T> loadAll(
      Class<T> klass,
      Iterable<Class<?>> hardcoded,
      ClassLoader classLoader,
      ProviderFilter<T> filter) {
    Iterable<T> candidates;
    if (isAndroid(classLoader)) {
      // On Android only the hard-coded classes are used, and a failing one aborts the whole load.
      candidates = instantiateAll(klass, hardcoded);
    } else {
      candidates = load(klass, classLoader);
    }
    List<T> list = new ArrayList<T>();
    for (T current : candidates) {
      // Unavailable providers are dropped before sorting.
      if (!filter.isAvailable(current)) {
        continue;
      }
      list.add(current);
    }
    // The reverse order puts higher priority first: priorities 5 and 10 give 10, then 5. Ties are
    // ordered by class name, descending.
    Collections.sort(
        list,
        Collections.reverseOrder(
            new Comparator<T>() {
              @Override
              public int compare(T f1, T f2) {
                int pd = (filter.priority(f1) - filter.priority(f2));
                if (pd != 0) {
                  return pd;
                }
                return f1.getClass().getName().compareTo(f2.getClass().getName());
              }
            }));
    // Callers cannot modify the returned list.
    return Collections.unmodifiableList(list);
  }

  public interface ProviderFilter<T> {
    /** Returns {@code true} if the candidate is available to be used. */
    boolean isAvailable(T candidate);

    /** Higher values are higher priority. */
    int priority(T current);
  }
}
