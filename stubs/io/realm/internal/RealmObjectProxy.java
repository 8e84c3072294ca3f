package io.realm.internal;

/**
 * Stand-in for the proxy that Realm generates for managed objects; the in-memory store makes none.
 */
public interface RealmObjectProxy {
  void realm$injectObjectContext();
}
