package encoders;

/**
 * Stand-in for the event transport's encoder of request bodies.
 */
public interface PayloadEncoder {
}
