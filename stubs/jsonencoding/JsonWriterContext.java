package jsonencoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import encoders.EncodingFailure;

/**
 * Stand-in for the event transport's JSON writer. add(value, inline) writes strings, numbers,
 * booleans, maps and collections itself and hands other classes to their encoder; inline writes
 * an object's fields into the object that is open.
 */
public class JsonWriterContext {
  public final Writer writer;
  private final JsonWriter json;
  private final Map<Class<?>, JsonEncoderConfig.Encoder> objectEncoders;
  private final Map<Class<?>, JsonEncoderConfig.Encoder> valueEncoders;
  private final JsonEncoderConfig.Encoder fallbackEncoder;
  private final boolean ignoreNulls;

  public JsonWriterContext( Writer writer, Map<Class<?>, JsonEncoderConfig.Encoder> objectEncoders,
       Map<Class<?>, JsonEncoderConfig.Encoder> valueEncoders, JsonEncoderConfig.Encoder fallbackEncoder,
       boolean ignoreNulls ) {
    this.writer = writer;
    this.json = new JsonWriter( writer );
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNulls = ignoreNulls;
  }

  public JsonWriterContext add( Object value, boolean inline ) throws IOException {
    if ( value == null ) {
      json.nullValue();
    } else if ( value instanceof Number ) {
      json.value( (Number) value );
    } else if ( value instanceof Boolean ) {
      json.value( (Boolean) value );
    } else if ( value instanceof CharSequence || value instanceof Enum ) {
      json.value( value.toString() );
    } else if ( value instanceof Collection ) {
      json.beginArray();
      for ( Object item : (Collection<?>) value ) {
        add( item, false );
      }
      json.endArray();
    } else if ( value instanceof Map ) {
      json.beginObject();
      // Map keys are turned into text with String.valueOf here, whereas the library's JSON encoder
      // accepts only String keys and throws an EncodingException for any other key.
      for ( Map.Entry<?, ?> entry : ( (Map<?, ?>) value ).entrySet() ) {
        add( String.valueOf( entry.getKey() ), entry.getValue() );
      }
      json.endObject();
    } else if ( valueEncoders.containsKey( value.getClass() ) ) {
      valueEncoders.get( value.getClass() ).encode( value, this );
    } else {
      JsonEncoderConfig.Encoder encoder = objectEncoders.containsKey( value.getClass() )
           ? objectEncoders.get( value.getClass() ) : fallbackEncoder;
      if ( encoder == null ) {
        throw new EncodingFailure( "Couldn't find encoder for type " + value.getClass().getCanonicalName() );
      }
      if ( !inline ) {
        json.beginObject();
      }
      encoder.encode( value, this );
      if ( !inline ) {
        json.endObject();
      }
    }
    return this;
  }

  /** Writes one named field of the object that is open. */
  public JsonWriterContext add( String name, Object value ) throws IOException {
    if ( value == null && ignoreNulls ) {
      return this;
    }
    json.name( name );
    return add( value, false );
  }

  public void finish() throws IOException {
    json.flush();
  }

}
