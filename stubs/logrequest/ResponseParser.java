package logrequest;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event transport's reply parser: reads the JSON reply's nextRequestDelayMillis
 * (0 when absent).
 */
public class ResponseParser {

  public static Object parse( BufferedReader reader ) throws IOException {
    StringBuilder body = new StringBuilder();
    String line;
    while ( ( line = reader.readLine() ) != null ) {
      body.append( line );
    }
    try {
      return new LogBatchResponse( new JSONObject( body.toString() ).optLong( "nextRequestDelayMillis" ) );
    } catch ( JSONException e ) {
      throw new IOException( "Malformed reply", e );
    }
  }

}
