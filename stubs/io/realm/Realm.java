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

  public final SharedRealm sharedRealm = new SharedRealm();
  private final List<RealmObject> pending = new ArrayList<>();

  public interface Transaction {
    void execute( Realm realm );
  }

  /** Sets up an empty store. */
  public static synchronized void init( Context context, String userAgent ) {
    // Empties the store; Realm's own init keeps data saved on disk.
    stored.clear();
    instance = new Realm();
  }

  /** The default instance. */
  public static synchronized Realm getDefaultInstance() {
    if ( instance == null ) {
      throw new IllegalStateException( "Call Realm.init(Context) before using Realm." );
    }
    return instance;
  }

  /** Checks that this instance can be used; the in-memory one is never closed. */
  public void checkIfValid() {
  }

  /** Whether a write transaction is open. */
  public boolean isInTransaction() {
    return sharedRealm.inTransaction;
  }

  /** Copies an object in, or updates it when it is stored already. */
  public void copyToRealmOrUpdate( RealmObject object ) {
    copyOrUpdate( object, true, new HashMap<>(), null );
  }

  /** Copies an object in within the open transaction. */
  public void copyOrUpdate( RealmObject object, boolean update, Map<RealmObject, RealmObject> cache, Set<ImportFlag> flags ) {
    // Needs no open transaction and keeps this very object; Realm throws outside a transaction and
    // stores a managed copy.
    if ( !pending.contains( object ) ) {
      pending.add( object );
    }
  }

  public void executeTransaction( Transaction transaction ) {
    sharedRealm.beginTransaction();
    try {
      transaction.execute( this );
      sharedRealm.commitTransaction();
    } catch ( RuntimeException e ) {
      sharedRealm.cancelTransaction();
      throw e;
    }
  }

  synchronized <E> RealmResults<E> findAll( Class<E> type ) {
    // A copy that later commits leave unchanged, unlike Realm's live, auto-updating RealmResults.
    RealmResults<E> results = new RealmResults<>();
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
