package io.realm;

/**
 * Stand-in for Realm's base class of stored objects.
 */
public abstract class RealmObject {
}
