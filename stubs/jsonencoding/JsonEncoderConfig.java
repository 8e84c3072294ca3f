package jsonencoding;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the JSON encoder's set-up: per class, an object encoder (writes named fields) or a
 * value encoder (writes one value); the fallback takes any other class; ignoreNulls leaves out
 * null fields.
 */
public class JsonEncoderConfig {
  public final Map<Class<?>, Encoder> objectEncoders;
  public final Map<Class<?>, Encoder> valueEncoders;
  public final Encoder fallbackEncoder;
  public final boolean ignoreNulls;

  public interface Encoder {
    void encode( Object value, JsonWriterContext context ) throws IOException;
  }

  public JsonEncoderConfig( Map<Class<?>, Encoder> objectEncoders, Map<Class<?>, Encoder> valueEncoders,
       Encoder fallbackEncoder, boolean ignoreNulls ) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNulls = ignoreNulls;
  }

}
