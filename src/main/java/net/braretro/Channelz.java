/*
 * Keeps three concurrent registries of Instrumented entries keyed by the long id from
 * getIdentity().getId(), with a shared INSTANCE returned by getInstance. Every add/remove pair
 * routes through the static addTo and removeFrom helpers, so all three maps use the same keying.
 * sortedInstruments is a skip-list map, so iterating it yields entries in ascending id order,
 * while the other two are hash maps with no order. SecurityInfo reads connection details from an
 * SSLSession.
 */
package net.braretro;

import com.google.common.base.Preconditions;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * Registry of instrumented entities, keyed by their ids.
 */
public final class Channelz {

  /**
   * Constructing with null throws NullPointerException from checkNotNull.
   */
  public static final class SecurityInfoHolder {

    public SecurityInfoHolder(SecurityInfo securityInfo) {
      Preconditions.checkNotNull(securityInfo);
    }
  }

  public static final Logger LOGGER;
  static {
    LOGGER = Logger.getLogger(Channelz.class.getName());
  }
  public static final Channelz INSTANCE = new Channelz();

  public final ConcurrentNavigableMap<Long, Instrumented<Object>> sortedInstruments;
  public final ConcurrentMap<Long, Instrumented<Object>> instruments;
  public final ConcurrentMap<Long, Instrumented<Object>> otherInstruments;

  public Channelz() {
    new ConcurrentSkipListMap<>();
    sortedInstruments = new ConcurrentSkipListMap<>();
    instruments = new ConcurrentHashMap<>();
    otherInstruments = new ConcurrentHashMap<>();
    new ConcurrentHashMap<>();
  }

  public static Logger logger() {
    return LOGGER;
  }

  public static <T extends Instrumented<?>> void addTo(
      Map<Long, T> map, T channel) {
    // A second entry with the same id replaces the first, so adding A and then B, both with id 5,
    // leaves only B.
    map.put(channel.getIdentity().getId(), channel);
  }

  public static <T extends Instrumented<?>> void removeFrom(
      Map<Long, T> map, T channel) {
    // Removal is by id alone, so it drops whatever entry currently holds that id, even one added
    // as a different object.
    map.remove(idOf(channel));
  }

  public static Channelz getInstance() {
    return INSTANCE;
  }

  public static long idOf(Identifiable obj) {
    return obj.getIdentity().getId();
  }

  public void addOtherInstrument(Instrumented<Object> instrument) {
    addTo(otherInstruments, instrument);
  }

  public void addSortedInstrument(Instrumented<Object> instrument) {
    addTo(sortedInstruments, instrument);
  }

  public void addInstrument(Instrumented<Object> instrument) {
    addTo(instruments, instrument);
  }

  public void removeOtherInstrument(Instrumented<Object> instrument) {
    removeFrom(otherInstruments, instrument);
  }

  public void removeSortedInstrument(Instrumented<Object> instrument) {
    removeFrom(sortedInstruments, instrument);
  }

  public void removeInstrument(Instrumented<Object> instrument) {
    removeFrom(instruments, instrument);
  }

  /** Information about the real certificates used for a connection. */
  public static final class SecurityInfo {
    /**
     * Reads the negotiated cipher suite and the first local and peer certificates; a null
     * certificate array is tolerated on either side.
     */
    public SecurityInfo(SSLSession sock) {
      final String cipherSuiteStandardName;

      cipherSuiteStandardName = sock.getCipherSuite();

      final Certificate localCert;
      final Certificate[] localCerts = sock.getLocalCertificates();
      if (localCerts != null) {
        localCert = localCerts[0];
      }

      final Certificate remoteCert;
      try {
        final Certificate[] remoteCerts = sock.getPeerCertificates();
        remoteCert = remoteCerts != null ? remoteCerts[0] : null;
      } catch (SSLPeerUnverifiedException e) {
        // An unverified peer is not treated as an error: the exception is logged at FINE with the
        // peer host, and construction finishes normally.
        Channelz.logger().log(Level.FINE, String.format("Peer cert not available for peerHost=%s",
              sock.getPeerHost()), e);
      }
    }
  }
}
