package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Realm database, whose served package runs only on a device: an in-memory store.
 * Objects copied in during a write transaction are kept once it commits and dropped if it is
 * cancelled; the app edits the stored objects themselves inside its transactions.
 */
public class Realm {
  private static final Map<Class<?>, List<RealmObject>> stored = new HashMap<>();
  private static Realm instance;

  public final SharedRealm q = new SharedRealm();
  private final List<RealmObject> pending = new ArrayList<>();

  public interface Transaction {
    void execute( Realm realm );
  }

  /** Sets up an empty store (Realm.init). */
  public static synchronized void Q( Context context, String userAgent ) {
    stored.clear();
    instance = new Realm();
  }

  /** The default instance (getDefaultInstance). */
  public static synchronized Realm P() {
    if ( instance == null ) {
      throw new IllegalStateException( "Call Realm.init(Context) before using Realm." );
    }
    return instance;
  }

  /** Checks that this instance can be used; the in-memory one is never closed. */
  public void a() {
  }

  /** Whether a write transaction is open. */
  public boolean M() {
    return q.inTransaction;
  }

  /** Copies an object in, or updates it when it is stored already (copyToRealmOrUpdate). */
  public void O( RealmObject object ) {
    N( object, true, new HashMap<>(), null );
  }

  /** Copies an object in within the open transaction (copyOrUpdate). */
  public void N( RealmObject object, boolean update, Map<RealmObject, RealmObject> cache, Set<ImportFlag> flags ) {
    if ( !pending.contains( object ) ) {
      pending.add( object );
    }
  }

  public void executeTransaction( Transaction transaction ) {
    q.beginTransaction();
    try {
      transaction.execute( this );
      q.commitTransaction();
    } catch ( RuntimeException e ) {
      q.cancelTransaction();
      throw e;
    }
  }

  synchronized <E> m_2<E> findAll( Class<E> type ) {
    m_2<E> results = new m_2<>();
    for ( RealmObject object : stored.getOrDefault( type, new ArrayList<>() ) ) {
      results.add( type.cast( object ) );
    }
    return results;
  }

  public final class SharedRealm {
    boolean inTransaction;

    public void beginTransaction() {
      inTransaction = true;
    }

    public void commitTransaction() {
      synchronized ( Realm.this ) {
        for ( RealmObject object : pending ) {
          List<RealmObject> list = stored.computeIfAbsent( object.getClass(), k -> new ArrayList<>() );
          if ( !list.contains( object ) ) {
            list.add( object );
          }
        }
      }
      pending.clear();
      inTransaction = false;
    }

    public void cancelTransaction() {
      pending.clear();
      inTransaction = false;
    }
  }

}
