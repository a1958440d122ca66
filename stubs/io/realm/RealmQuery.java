package io.realm;

/**
 * Stand-in for Realm's query: finds every stored row of one class.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * This returns a snapshot list, whereas Realm's results are live and update themselves.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject row : Realm.rows) {
            if (clazz.isInstance(row)) {
                results.add(clazz.cast(row));
            }
        }
        return results;
    }
}
