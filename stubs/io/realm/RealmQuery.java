/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * A query over the objects of one class, on field names read by reflection; a dotted name follows
 * links and lists ("file.name"), and matches when any object on the way matches. Conditions are
 * ANDed; or() splits the current group into alternatives, so a.or().b.c is a OR (b AND c); not()
 * negates the next condition or group. Sorts and limits apply in the order they are called.
 */
public class RealmQuery<E> {
    private static final Object OR = new Object(), NOT = new Object(), BEGIN = new Object(), END = new Object();

    private final RealmStore store;
    private final Class<E> type;
    private final List<Object> tokens = new ArrayList<>();
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(field, false, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return add(field, false, v -> same(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return add(field, false, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String field, Object[] values) {
        return add(field, false, v -> {
            for (Object value : values) if (same(v, value, Case.SENSITIVE)) return true;
            return false;
        });
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, false, v -> v instanceof String && value != null && fold(v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return add(field, false, v -> v instanceof String && value != null && ((String) v).startsWith(value));
    }

    public RealmQuery<E> greaterThan(String field, Object value) {
        return compare(field, value, r -> r > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Object value) {
        return compare(field, value, r -> r >= 0);
    }

    public RealmQuery<E> lessThan(String field, Object value) {
        return compare(field, value, r -> r < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Object value) {
        return compare(field, value, r -> r <= 0);
    }

    public RealmQuery<E> isNull(String field) {
        return add(field, true, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(field, true, v -> v != null);
    }

    /** An empty string or list; null is not empty. */
    public RealmQuery<E> isEmpty(String field) {
        return add(field, true, RealmQuery::empty);
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return add(field, true, v -> !empty(v));
    }

    public RealmQuery<E> beginGroup() {
        tokens.add(BEGIN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        tokens.add(END);
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(NOT);
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        steps.add(sorter(comparator(field, order)));
        return this;
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        steps.add(sorter(comparator(field1, order1).thenComparing(comparator(field2, order2))));
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        steps.add(items -> items.size() > limit ? new ArrayList<>(items.subList(0, (int) limit)) : items);
        return this;
    }

    public long count() {
        return run().get().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, run(), false);
    }

    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(store, run(), true);
    }

    public E findFirst() {
        List<E> items = run().get();
        return items.isEmpty() ? null : items.get(0);
    }

    // ---- evaluation

    /** The query as it stands now, to run now or again later. */
    @SuppressWarnings("unchecked")
    private Supplier<List<E>> run() {
        Predicate<Object> where = group(new int[]{0});
        List<UnaryOperator<List<E>>> after = new ArrayList<>(steps);
        return () -> {
            List<E> items = new ArrayList<>();
            for (RealmObject o : store.all(type)) if (where.test(o)) items.add((E) o);
            for (UnaryOperator<List<E>> step : after) items = step.apply(items);
            return items;
        };
    }

    /** Parses tokens up to the end of the group: alternatives split by OR, each an AND of terms. */
    @SuppressWarnings("unchecked")
    private Predicate<Object> group(int[] pos) {
        Predicate<Object> any = null, all = o -> true;
        while (pos[0] < tokens.size()) {
            Object t = tokens.get(pos[0]++);
            if (t == END) break;
            if (t == OR) {
                any = any == null ? all : any.or(all);
                all = o -> true;
                continue;
            }
            boolean negate = false;
            while (t == NOT && pos[0] < tokens.size()) {
                negate = !negate;
                t = tokens.get(pos[0]++);
            }
            Predicate<Object> term = t == BEGIN ? group(pos) : (Predicate<Object>) t;
            all = all.and(negate ? term.negate() : term);
        }
        return any == null ? all : any.or(all);
    }

    private RealmQuery<E> compare(String field, Object value, IntPredicate test) {
        return add(field, false, v -> {
            int r = order(v, value);
            return r != UNORDERED && test.test(r);
        });
    }

    /** A condition on a field path; whole: test a list itself rather than each of its elements. */
    private RealmQuery<E> add(String path, boolean whole, Predicate<Object> test) {
        Field[] chain = chain(path);
        tokens.add((Predicate<Object>) o -> {
            List<Object> values = new ArrayList<>();
            collect(o, chain, 0, values);
            for (Object v : values) {
                if (!whole && v instanceof List) {
                    for (Object e : (List<?>) v) if (test.test(e)) return true;
                } else if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private Field[] chain(String path) {
        String[] names = path.split("\\.");
        Field[] chain = new Field[names.length];
        Class<?> c = type;
        for (int i = 0; i < names.length; i++) {
            chain[i] = RealmStore.field(c, names[i]);
            c = RealmList.class.isAssignableFrom(chain[i].getType()) ? RealmStore.elementType(chain[i]) : chain[i].getType();
        }
        return chain;
    }

    /** The values at the end of a path; a null link gives null, a list of links each element's. */
    private static void collect(Object o, Field[] chain, int i, List<Object> out) {
        if (i == chain.length || o == null) {
            out.add(o);
            return;
        }
        Object v = RealmStore.get(chain[i], o);
        if (i < chain.length - 1 && v instanceof List) {
            for (Object e : (List<?>) v) collect(e, chain, i + 1, out);
        } else {
            collect(v, chain, i + 1, out);
        }
    }

    private Comparator<E> comparator(String field, Sort order) {
        Field[] chain = chain(field);
        Comparator<E> c = (a, b) -> {
            List<Object> va = new ArrayList<>(), vb = new ArrayList<>();
            collect(a, chain, 0, va);
            collect(b, chain, 0, vb);
            Object x = va.isEmpty() ? null : va.get(0), y = vb.isEmpty() ? null : vb.get(0);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            int r = order(x, y);
            return r == UNORDERED ? String.valueOf(x).compareTo(String.valueOf(y)) : r;
        };
        return order == Sort.DESCENDING ? c.reversed() : c;
    }

    private UnaryOperator<List<E>> sorter(Comparator<E> comparator) {
        return items -> {
            items.sort(comparator);
            return items;
        };
    }

    // ---- values

    private static final int UNORDERED = Integer.MIN_VALUE;

    private static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return order(a, b) == 0;
        if (a instanceof String && b instanceof String && casing == Case.INSENSITIVE) return ((String) a).equalsIgnoreCase((String) b);
        if (a instanceof byte[] && b instanceof byte[]) return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        return a.equals(b);
    }

    /** Compares two values of one kind (numbers of any width); UNORDERED when they have none. */
    private static int order(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) return Integer.signum(((String) a).compareTo((String) b));
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return UNORDERED;
    }

    private static boolean integral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static boolean empty(Object v) {
        if (v instanceof String) return ((String) v).isEmpty();
        if (v instanceof List) return ((List<?>) v).isEmpty();
        if (v instanceof byte[]) return ((byte[]) v).length == 0;
        return false;
    }

    private static String fold(Object s, Case casing) {
        return casing == Case.INSENSITIVE ? ((String) s).toLowerCase(Locale.ROOT) : (String) s;
    }
}
