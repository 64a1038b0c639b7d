/* Stand-in for Realm's io.realm.RealmResults: a live view of the stored objects of one class. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz) {
        rows = realm.rows(clazz);
    }

    @Override
    public E get(int index) {
        synchronized (rows) {
            return rows.get(index);
        }
    }

    @Override
    public int size() {
        synchronized (rows) {
            return rows.size();
        }
    }

    /** Removes every object of these results from the store. */
    public boolean deleteAllFromRealm() {
        synchronized (rows) {
            boolean any = !rows.isEmpty();
            rows.clear();
            return any;
        }
    }
}
