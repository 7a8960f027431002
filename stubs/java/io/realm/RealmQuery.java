/*
 * Stand-in for io.realm.RealmQuery of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. Conditions on field values, read by reflection; they are joined by AND,
 * or() starts an alternative, not() negates the next condition. The query runs when findAll,
 * findFirst, min or max is called, over the objects of the class in the store or over a list.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> list;
    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private boolean negateNext;
    private String sortField;

    RealmQuery(RealmStore store, Class<E> clazz, List<E> list) {
        this.store = store;
        this.clazz = clazz;
        this.list = list;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> valueTest) {
        // The field name is looked up only when the query runs, and only for objects it tests, so
        // a wrong name over an empty table gives no error, whereas Realm rejects it when the
        // condition is added.
        Predicate<Object> condition = object -> valueTest.test(value(object, fieldName));
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private static Object value(Object object, String fieldName) {
        return RealmStore.get(RealmStore.field(object.getClass(), fieldName), object);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, fieldValue -> RealmStore.same(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, fieldValue -> RealmStore.same(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, fieldValue -> RealmStore.same(fieldValue, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        List<Object> valueList = Arrays.asList(values);
        return condition(fieldName, fieldValue -> valueList.stream().anyMatch(value -> RealmStore.same(fieldValue, value)));
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    private List<E> matches() {
        List<E> source = list != null ? list : castAll(store.table(clazz));
        List<E> matches = new ArrayList<>();
        for (E object : source) {
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.stream().allMatch(condition -> condition.test(object))) {
                    matches.add(object);
                    break;
                }
            }
        }
        if (sortField != null) {
            RealmResults.sort(matches, sortField);
        }
        return matches;
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> castAll(List<RealmModel> objects) {
        return (List<E>) (List<?>) objects;
    }

    public RealmResults<E> findAll() {
        synchronized (RealmStore.LOCK) {
            return new RealmResults<>(matches());
        }
    }

    public E findFirst() {
        synchronized (RealmStore.LOCK) {
            List<E> matches = matches();
            return matches.isEmpty() ? null : matches.get(0);
        }
    }

    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    /** The largest (sign 1) or smallest (sign -1) value; a Long for whole numbers, else a Double. Null when none. */
    private Number extreme(String fieldName, int sign) {
        synchronized (RealmStore.LOCK) {
            Number extreme = null;
            for (E object : matches()) {
                Number number = (Number) value(object, fieldName);
                if (number != null && (extreme == null
                        || Double.compare(number.doubleValue(), extreme.doubleValue()) * sign > 0)) {
                    extreme = number;
                }
            }
            if (extreme == null) {
                return null;
            }
            return extreme instanceof Double || extreme instanceof Float ? (Number) extreme.doubleValue() : (Number) extreme.longValue();
        }
    }
}
