package transport;

import java.net.URL;

import encoders.PayloadEncoder;
import logrequest.LogBatchRequest;

/**
 * Stand-in for the event transport's HTTP backend: its read timeout and the encoder of its
 * request bodies, with the request that it sends and the result that it gets.
 */
public class CctBackend {
  public final int readTimeout;
  public final PayloadEncoder dataEncoder;

  public CctBackend( int readTimeout, PayloadEncoder dataEncoder ) {
    this.readTimeout = readTimeout;
    this.dataEncoder = dataEncoder;
  }

  public static final class SendRequest {
    public final URL url;
    public final LogBatchRequest requestBody;
    public final String apiKey;

    public SendRequest( URL url, LogBatchRequest requestBody, String apiKey ) {
      this.url = url;
      this.requestBody = requestBody;
      this.apiKey = apiKey;
    }
  }

  public static final class SendResult {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public SendResult( int code, URL redirectUrl, long nextRequestMillis ) {
      this.code = code;
      this.redirectUrl = redirectUrl;
      this.nextRequestMillis = nextRequestMillis;
    }
  }

}
