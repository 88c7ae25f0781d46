/*
 * Checks small library helpers used by the app. Context maps keys to values, can be changed
 * through a builder copy, and compares by content. ServiceProviders loads a hard-coded class list,
 * drops classes the filter rejects and orders the rest by priority. Channelz indexes instruments
 * by id, and the app's DataBinderMapperImpl reports exactly one dependency mapper.
 */
package net.braretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.databinding.DataBinderMapper;

import id.jalrilio.growtopiamarket.DataBinderMapperImpl;

import java.util.Arrays;
import java.util.List;
import java.util.ServiceConfigurationError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

  public interface Service {}

  public static class Low implements Service {}

  public static class High implements Service {}

  public static class Off implements Service {}

  /**
   * Off is rejected outright, and High ranks at 10 above every other class at 5, which fixes the
   * expected order.
   */
  private static final ServiceProviders.ProviderFilter<Service> FILTER =
      new ServiceProviders.ProviderFilter<Service>() {
        @Override
        public boolean isAvailable(Service candidate) {
          return !(candidate instanceof Off);
        }

        @Override
        public int priority(Service current) {
          return current instanceof High ? 10 : 5;
        }
      };

  @Test
  public void contextBuilderWithRemoveBuildAndEquality() {
    Context.Key<String> a = Context.Key.create("a");
    Context.Key<String> b = Context.Key.create("b");
    Context base = Context.builder().with(a, "1").with(b, "2").build();
    // The builder copy leaves base untouched: a is removed and b becomes 3 only in the changed
    // context.
    Context changed = base.toBuilder().remove(a).with(b, "3").build();

    assertEquals("1", base.get(a));
    assertEquals("2", base.get(b));
    assertNull(changed.get(a));
    assertEquals("3", changed.get(b));
    // The same entries added in the other order give an equal context with the same hash, so
    // equality does not depend on insertion order.
    Context same = Context.builder().with(b, "2").with(a, "1").build();
    assertEquals(base, same);
    assertEquals(base.hashCode(), same.hashCode());
    assertNotEquals(base, changed);
  }

  @Test
  public void serviceProvidersUseHardCodedClassesOnAndroidByPriority() {
    List<Class<?>> hardCoded = Arrays.<Class<?>>asList(Low.class, Off.class, High.class);
    List<Service> all =
        ServiceProviders.loadAll(Service.class, hardCoded, getClass().getClassLoader(), FILTER);

    // Off is filtered out, leaving two providers, and High sorts before Low by priority.
    assertEquals(2, all.size());
    assertTrue(all.get(0) instanceof High);
    assertTrue(all.get(1) instanceof Low);
    assertTrue(ServiceProviders.first(
        Service.class, hardCoded, getClass().getClassLoader(), FILTER) instanceof High);
    try {
      // String does not implement Service, so loading it must fail with ServiceConfigurationError.
      ServiceProviders.loadAll(Service.class, Arrays.<Class<?>>asList(Low.class, String.class),
          getClass().getClassLoader(), FILTER);
      fail();
    } catch (ServiceConfigurationError expected) {
    }
  }

  @Test
  public void channelzAddsAndRemovesById() {
    Channelz channelz = new Channelz();
    // first and sameId are different objects that report the same id, 7.
    Instrumented<Object> first = () -> new Identity(7);
    Instrumented<Object> sameId = () -> new Identity(7);
    Instrumented<Object> other = () -> new Identity(3);

    channelz.addSortedInstrument(first);
    channelz.addSortedInstrument(other);
    channelz.addSortedInstrument(sameId);
    // Sorted instruments come out in ascending id order, and adding sameId replaced first under
    // key 7.
    assertEquals(Arrays.asList(3L, 7L), Arrays.asList(channelz.sortedInstruments.keySet().toArray()));
    assertSame(sameId, channelz.sortedInstruments.get(7L));

    channelz.addInstrument(first);
    // Removal goes by id, so removing sameId also takes out first, which was added under the same
    // id.
    channelz.removeInstrument(sameId);
    assertTrue(channelz.instruments.isEmpty());
  }

  @Test
  public void dataBinderMapperDependsOnTheBaseAdaptersMapper() {
    // The app mapper must list exactly one dependency, the base-adapters mapper.
    List<DataBinderMapper> dependencies = new DataBinderMapperImpl().collectDependencies();

    assertEquals(1, dependencies.size());
    assertTrue(dependencies.get(0)
        instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
  }
}
