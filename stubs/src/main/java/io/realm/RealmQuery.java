/* Stand-in for Realm's io.realm.RealmQuery: a query over every stored object of one class (no conditions are called). */
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The first stored object, or null when there is none. */
    public E findFirst() {
        List<E> rows = realm.rows(clazz);
        synchronized (rows) {
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz);
    }
}
