/*
 * Prints the stack trace of each Volley error; the two shared instances differ only by a
 * constructor argument that is not stored.
 */
package app.download;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogger implements Response.ErrorListener {

  public static final ErrorLogger instance = new ErrorLogger(0);
  public static final ErrorLogger alternate = new ErrorLogger(1);

  @Override
  public void onErrorResponse(VolleyError error) {
    error.printStackTrace();
  }

  public ErrorLogger(int i) {}

}
