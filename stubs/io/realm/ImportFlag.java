package io.realm;

/**
 * Stand-in for Realm's import flags; the app passes none.
 */
public enum ImportFlag {
  CHECK_SAME_VALUES_BEFORE_SET
}
