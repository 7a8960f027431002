/*
 * Stand-in for io.realm.RealmList of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. A plain list; in a managed object it holds the managed objects.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    /** The elements sorted by the field, ascending, nulls first; the list itself is unchanged. */
    public RealmResults<E> sort(String fieldName) {
        RealmResults<E> sorted = new RealmResults<>(this);
        RealmResults.sort(sorted, fieldName);
        return sorted;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, null, this);
    }
}
