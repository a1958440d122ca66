package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's query results: a plain list of the rows found.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
