package storage;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the event transport's cleaner: clean() deletes the events older than the maximum
 * age and returns how many it deleted.
 */
public class EventCleaner {
  private final SQLiteDatabase db;
  private final long maxAgeMillis;

  public EventCleaner( SQLiteDatabase db, long maxAgeMillis ) {
    this.db = db;
    this.maxAgeMillis = maxAgeMillis;
  }

  public Object clean() {
    long oldest = System.currentTimeMillis() - maxAgeMillis;
    return db.delete( "events", "timestamp_ms < ?", new String[] { String.valueOf( oldest ) } );
  }

}
