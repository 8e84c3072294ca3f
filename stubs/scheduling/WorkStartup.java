package scheduling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import delivery.DeliveryContext;

/**
 * Stand-in for the event transport's start-up work: the store of active delivery contexts and the
 * scheduler that queues each context's next delivery attempt.
 */
public class WorkStartup {
  public final ContextStore store;
  public final Scheduler scheduler;

  public WorkStartup( ContextStore store, Scheduler scheduler ) {
    this.store = store;
    this.scheduler = scheduler;
  }

  public static class ContextStore {
    private final List<DeliveryContext> contexts = new ArrayList<>();

    public void add( DeliveryContext context ) {
      contexts.add( context );
    }

    public Iterable<DeliveryContext> activeContexts() {
      return new ArrayList<>( contexts );
    }
  }

  public static class Scheduler {
    public final Map<DeliveryContext, Integer> scheduled = new LinkedHashMap<>();

    public void schedule( DeliveryContext context, int attempt ) {
      scheduled.put( context, attempt );
    }
  }

}
