package io.realm;

/**
 * Stand-in for Realm's query: findAll() finds every stored object of the class.
 */
public class RealmQuery<E> {
  private final Realm realm;
  private final Class<E> type;

  public RealmQuery( Realm realm, Class<E> type ) {
    this.realm = realm;
    this.type = type;
  }

  public RealmResults<E> findAll() {
    return realm.findAll( type );
  }

}
