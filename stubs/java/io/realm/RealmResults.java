/*
 * Stand-in for io.realm.RealmResults of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. The managed objects a query found, as a list taken when the query ran
 * (not a live view); deleting through it removes the objects from the store.
 */
package io.realm;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(List<E> objects) {
        super(objects);
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    /** A new results list sorted by the field, ascending, nulls first. */
    public RealmResults<E> sort(String fieldName) {
        RealmResults<E> sorted = new RealmResults<>(this);
        sort(sorted, fieldName);
        return sorted;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> void sort(List<E> objects, String fieldName) {
        Comparator<Object> byValue = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
        objects.sort((a, b) -> byValue.compare(
                RealmStore.get(RealmStore.field(a.getClass(), fieldName), a),
                RealmStore.get(RealmStore.field(b.getClass(), fieldName), b)));
    }

    public boolean deleteAllFromRealm() {
        synchronized (RealmStore.LOCK) {
            boolean deleted = !isEmpty();
            for (E object : this) {
                RealmStore.delete(object);
            }
            clear();
            return deleted;
        }
    }

    public void deleteFromRealm(int location) {
        synchronized (RealmStore.LOCK) {
            RealmStore.delete(remove(location));
        }
    }

    /** Emits these results once; the stand-in has no change notifications. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.just(this);
    }
}
