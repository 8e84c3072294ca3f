package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's query results: the objects found, in the order they were stored.
 */
public class RealmResults<E> extends ArrayList<E> {
}
