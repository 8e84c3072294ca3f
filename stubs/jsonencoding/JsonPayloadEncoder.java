package jsonencoding;

import encoders.PayloadEncoder;

/**
 * Stand-in for the event transport's JSON encoder: config says how each class is written.
 */
public class JsonPayloadEncoder implements PayloadEncoder {
  public final JsonEncoderConfig config;

  public JsonPayloadEncoder( JsonEncoderConfig config ) {
    this.config = config;
  }

}
