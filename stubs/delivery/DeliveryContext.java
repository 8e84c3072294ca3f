package delivery;

/**
 * Stand-in for the event transport's delivery context: the backend that events go to.
 */
public class DeliveryContext {
  public final String backendName;

  public DeliveryContext( String backendName ) {
    this.backendName = backendName;
  }

}
