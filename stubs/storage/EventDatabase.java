package storage;

import java.util.Objects;

/**
 * Stand-in for the event transport's event store: the metadata kept beside an event, and the
 * function that works on its database.
 */
public final class EventDatabase {
  public interface DbFunction {
    Object apply( Object input );
  }

  public static final class MetadataEntry {
    public final String name, value;
    public final Object encoding;

    public MetadataEntry( String name, String value, Object encoding ) {
      this.name = name;
      this.value = value;
      this.encoding = encoding;
    }

    @Override
    public boolean equals( Object o ) {
      return o instanceof MetadataEntry && name.equals( ( (MetadataEntry) o ).name )
           && value.equals( ( (MetadataEntry) o ).value );
    }

    @Override
    public int hashCode() {
      return Objects.hash( name, value );
    }
  }

}
