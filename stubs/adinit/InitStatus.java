package adinit;

/**
 * Stand-in for the mobile ads SDK's start-up status; the app reads nothing of it.
 */
public class InitStatus {
}
