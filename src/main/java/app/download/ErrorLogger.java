package app.download;

import net.RequestError;
import net.ServerResponse;

public final class ErrorLogger implements ServerResponse.ErrorCallback {

  /**
   * Both instances behave the same; the constructor argument is ignored.
   */
  public static final ErrorLogger instance = new ErrorLogger(0);
  public static final ErrorLogger alternate = new ErrorLogger(1);

  @Override
  public void onError(RequestError error) {
    error.printStackTrace();
  }

  public ErrorLogger(int i) {}

}
