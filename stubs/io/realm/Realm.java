package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm, whose native library does not load on the JVM. Every instance shares one
 * in-memory store for the whole process, so a row created in one screen is found by the next query.
 */
public class Realm {
    static final List<RealmObject> rows = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * This works outside a write transaction, unlike Realm, which throws there.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E row = clazz.newInstance();
            rows.add(row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        rows.removeIf(clazz::isInstance);
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /**
     * This runs at once on the calling thread, whereas Realm runs the transaction in the
     * background.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        transaction.execute(this);
        onSuccess.onSuccess();
    }

    public void close() {
    }
}
