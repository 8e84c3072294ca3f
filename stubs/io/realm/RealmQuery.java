package io.realm;

/**
 * Stand-in for Realm's query: a() finds every stored object of the class.
 */
public class RealmQuery<E> {
  private final Realm realm;
  private final Class<E> type;

  public RealmQuery( Realm realm, Class<E> type ) {
    this.realm = realm;
    this.type = type;
  }

  public m_2<E> a() {
    return realm.findAll( type );
  }

}
