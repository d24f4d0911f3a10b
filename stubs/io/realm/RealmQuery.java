// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A query over the stored objects of one class. Conditions are joined by AND unless or() stands
 * between them; not() negates the next condition or group; AND binds tighter than OR. A field
 * may be a path through links and lists ("address.city"); through a list, a condition holds
 * when it holds for any element. Unknown fields and mismatched value types throw
 * IllegalArgumentException when the condition is added, as in Realm. sort, distinct and limit
 * apply in the order they are called. Every method returns this query.
 */
public class RealmQuery<E> {
    /**
     * Unlike Realm, whose native engine evaluates queries, this stub keeps the conditions as a
     * token list and rebuilds and re-runs them by a plain scan of the in-memory store's rows on
     * every findAll, findFirst, count, sum, min or max call.
     */
    private final Realm realm;
    private final Class<E> type;
    private final ModelInfo info;
    private final List<Object> base;
    private final List<Object> tokens = new ArrayList<>();
    private final List<Step> steps = new ArrayList<>();
    private int openGroups;

    private enum Token { AND, OR, NOT, BEGIN, END }

    /** One condition (or a combination of them) on one object. */
    private interface Condition {
        boolean test(Object object);
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    /** A sort, distinct or limit applied to the matching objects. */
    private interface Step {
        List<Object> apply(List<Object> objects);
    }

    private static final Condition ALL = new Condition() {
        @Override
        public boolean test(Object object) {
            return true;
        }
    };

    /** A condition on the values at one field path. */
    private static final class Atom implements Condition {
        final String[] path;
        final ValueTest test;

        Atom(String[] path, ValueTest test) {
            this.path = path;
            this.test = test;
        }

        @Override
        public boolean test(Object object) {
            if (path == null) return test.test(null);
            List<Object> values = new ArrayList<>(2);
            ModelInfo.collect(object, path, 0, values);
            for (Object v : values) {
                if (test.test(v)) return true;
            }
            return false;
        }
    }

    /** base: the objects to search (RealmResults.where), or null for the whole class. */
    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, Class<?> type, List<Object> base) {
        this.realm = realm;
        this.type = (Class<E>) type;
        this.info = ModelInfo.of(type);
        this.base = base;
    }

    private RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, type, base);
        q.tokens.addAll(tokens);
        q.steps.addAll(steps);
        q.openGroups = openGroups;
        return q;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    // ---- building conditions

    private enum Kind { STRING, NUMBER, BOOLEAN, DATE }

    private static Kind kindOf(Class<?> c) {
        RealmFieldType t = ModelInfo.simpleType(c);
        if (t == null) return null;
        switch (t) {
            case STRING: return Kind.STRING;
            case INTEGER: case FLOAT: case DOUBLE: return Kind.NUMBER;
            case BOOLEAN: return Kind.BOOLEAN;
            case DATE: return Kind.DATE;
            default: return null;
        }
    }

    private RealmQuery<E> add(String field, Kind kind, boolean hasValue, ValueTest test) {
        realm.checkOpen();
        Class<?> valueClass = info.pathValueClass(field);
        if (hasValue && kind != null) {
            Kind fieldKind = ModelInfo.isModel(valueClass) ? null : kindOf(valueClass);
            if (fieldKind != kind) {
                throw new IllegalArgumentException("Field '" + field + "': type mismatch. Was "
                        + (fieldKind == null ? valueClass.getSimpleName() : fieldKind) + ", expected " + kind + ".");
            }
        }
        tokens.add(new Atom(field.split("\\.", -1), test));
        return this;
    }

    private RealmQuery<E> equal(String field, Kind kind, final Object value, final boolean insensitive, final boolean negate) {
        return add(field, kind, value != null, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return same(v, value, insensitive) != negate;
            }
        });
    }

    private RealmQuery<E> oneOf(String field, Kind kind, final Object[] values, final boolean insensitive) {
        if (values == null || values.length == 0) {
            // Realm answers an empty `in` with a condition that matches nothing.
            realm.checkOpen();
            info.pathValueClass(field);
            tokens.add(new Atom(null, new ValueTest() {
                @Override
                public boolean test(Object v) {
                    return false;
                }
            }));
            return this;
        }
        boolean hasValue = false;
        for (Object v : values) hasValue |= v != null;
        return add(field, kind, hasValue, new ValueTest() {
            @Override
            public boolean test(Object v) {
                for (Object candidate : values) {
                    if (same(v, candidate, insensitive)) return true;
                }
                return false;
            }
        });
    }

    private RealmQuery<E> compare(String field, Kind kind, final Object value, final int low, final int high) {
        return add(field, kind, true, new ValueTest() {
            @Override
            public boolean test(Object v) {
                if (v == null) return false;
                int c = compareValues(v, value);
                return c >= low && c <= high;
            }
        });
    }

    private RealmQuery<E> range(String field, Kind kind, final Object from, final Object to) {
        return add(field, kind, true, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v != null && compareValues(v, from) >= 0 && compareValues(v, to) <= 0;
            }
        });
    }

    private static final int STRING_CONTAINS = 0;
    private static final int STRING_BEGINS = 1;
    private static final int STRING_ENDS = 2;

    private RealmQuery<E> text(String field, final String value, Case casing, final int mode) {
        if (value == null) throw new IllegalArgumentException("Non-null value required for field '" + field + "'.");
        final boolean insensitive = casing == Case.INSENSITIVE;
        final String needle = insensitive ? value.toLowerCase(Locale.ROOT) : value;
        return add(field, Kind.STRING, true, new ValueTest() {
            @Override
            public boolean test(Object v) {
                if (!(v instanceof String)) return false;
                String s = insensitive ? ((String) v).toLowerCase(Locale.ROOT) : (String) v;
                return mode == STRING_CONTAINS ? s.contains(needle)
                        : mode == STRING_BEGINS ? s.startsWith(needle) : s.endsWith(needle);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, Kind.STRING, value, casing == Case.INSENSITIVE, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, Kind.NUMBER, value, false, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, Kind.NUMBER, value, false, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, Kind.NUMBER, value, false, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, Kind.NUMBER, value, false, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, Kind.BOOLEAN, value, false, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, Kind.DATE, value, false, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return equal(fieldName, Kind.STRING, value, casing == Case.INSENSITIVE, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, Kind.NUMBER, value, false, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return equal(fieldName, Kind.NUMBER, value, false, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return equal(fieldName, Kind.NUMBER, value, false, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return equal(fieldName, Kind.NUMBER, value, false, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return equal(fieldName, Kind.BOOLEAN, value, false, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return equal(fieldName, Kind.DATE, value, false, true);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return oneOf(fieldName, Kind.STRING, values, casing == Case.INSENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return oneOf(fieldName, Kind.NUMBER, values, false);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return oneOf(fieldName, Kind.NUMBER, values, false);
    }

    public RealmQuery<E> in(String fieldName, Double[] values) {
        return oneOf(fieldName, Kind.NUMBER, values, false);
    }

    public RealmQuery<E> in(String fieldName, Float[] values) {
        return oneOf(fieldName, Kind.NUMBER, values, false);
    }

    public RealmQuery<E> in(String fieldName, Boolean[] values) {
        return oneOf(fieldName, Kind.BOOLEAN, values, false);
    }

    public RealmQuery<E> in(String fieldName, Date[] values) {
        return oneOf(fieldName, Kind.DATE, values, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compare(fieldName, Kind.NUMBER, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, Kind.NUMBER, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compare(fieldName, Kind.NUMBER, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return compare(fieldName, Kind.NUMBER, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, Kind.DATE, value, 1, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, Kind.NUMBER, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, Kind.NUMBER, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, Kind.NUMBER, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, Kind.NUMBER, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, Kind.DATE, value, 0, 1);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compare(fieldName, Kind.NUMBER, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, Kind.NUMBER, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compare(fieldName, Kind.NUMBER, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return compare(fieldName, Kind.NUMBER, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, Kind.DATE, value, -1, -1);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, Kind.NUMBER, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, Kind.NUMBER, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, Kind.NUMBER, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, Kind.NUMBER, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, Kind.DATE, value, -1, 0);
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return range(fieldName, Kind.NUMBER, from, to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return range(fieldName, Kind.NUMBER, from, to);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return range(fieldName, Kind.NUMBER, from, to);
    }

    public RealmQuery<E> between(String fieldName, float from, float to) {
        return range(fieldName, Kind.NUMBER, from, to);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        if (from == null || to == null) throw new IllegalArgumentException("Non-null dates required for between().");
        return range(fieldName, Kind.DATE, from, to);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, STRING_CONTAINS);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, STRING_BEGINS);
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, STRING_ENDS);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, null, false, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v == null;
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, false, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v != null;
            }
        });
    }

    // ---- grouping

    public RealmQuery<E> beginGroup() {
        realm.checkOpen();
        tokens.add(Token.BEGIN);
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkOpen();
        if (openGroups == 0) throw new IllegalStateException("endGroup() called without a matching beginGroup().");
        tokens.add(Token.END);
        openGroups--;
        return this;
    }

    public RealmQuery<E> or() {
        realm.checkOpen();
        tokens.add(Token.OR);
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkOpen();
        tokens.add(Token.AND);
        return this;
    }

    public RealmQuery<E> not() {
        realm.checkOpen();
        tokens.add(Token.NOT);
        return this;
    }

    // ---- sort, distinct, limit

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkOpen();
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String f : fieldNames) info.pathValueClass(f);
        final Comparator<Object> order = comparator(fieldNames, sortOrders);
        steps.add(new Step() {
            @Override
            public List<Object> apply(List<Object> objects) {
                List<Object> sorted = new ArrayList<>(objects);
                Collections.sort(sorted, order);
                return sorted;
            }
        });
        return this;
    }

    public RealmQuery<E> distinct(String firstFieldName, String... remainingFieldNames) {
        realm.checkOpen();
        final List<String[]> paths = new ArrayList<>();
        info.pathValueClass(firstFieldName);
        paths.add(firstFieldName.split("\\.", -1));
        if (remainingFieldNames != null) {
            for (String f : remainingFieldNames) {
                info.pathValueClass(f);
                paths.add(f.split("\\.", -1));
            }
        }
        steps.add(new Step() {
            @Override
            public List<Object> apply(List<Object> objects) {
                Set<List<Object>> seen = new HashSet<>();
                List<Object> out = new ArrayList<>();
                for (Object o : objects) {
                    List<Object> key = new ArrayList<>();
                    for (String[] p : paths) key.add(RealmStore.key(ModelInfo.firstValue(o, p)));
                    if (seen.add(key)) out.add(o);
                }
                return out;
            }
        });
        return this;
    }

    public RealmQuery<E> limit(final long limit) {
        realm.checkOpen();
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        steps.add(new Step() {
            @Override
            public List<Object> apply(List<Object> objects) {
                return objects.size() <= limit ? objects : new ArrayList<>(objects.subList(0, (int) limit));
            }
        });
        return this;
    }

    // ---- running

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return results();
    }

    /** The store answers at once, so the results are already loaded. */
    public RealmResults<E> findAllAsync() {
        // Unlike Realm, where async queries need a Looper thread and the results start out
        // unloaded, this stub runs the query on the calling thread on any thread and returns
        // complete results at once.
        return findAll();
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkOpen();
        List<Object> found = run();
        return found.isEmpty() ? null : (E) found.get(0);
    }

    public long count() {
        realm.checkOpen();
        return run().size();
    }

    /** Sum of a numeric field: a Long for whole-number fields, otherwise a Double. */
    public Number sum(String fieldName) {
        boolean whole = checkNumeric(fieldName);
        long longSum = 0;
        double doubleSum = 0;
        for (Object v : values(fieldName)) {
            if (v == null) continue;
            longSum += ((Number) v).longValue();
            doubleSum += ((Number) v).doubleValue();
        }
        return whole ? (Number) longSum : (Number) doubleSum;
    }

    /** Largest value of a numeric field, or null when no object has one. */
    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    /** Smallest value of a numeric field, or null when no object has one. */
    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    private Number extreme(String fieldName, int sign) {
        boolean whole = checkNumeric(fieldName);
        Number best = null;
        for (Object v : values(fieldName)) {
            if (v != null && (best == null || compareValues(v, best) * sign > 0)) best = (Number) v;
        }
        if (best == null) return null;
        return whole ? (Number) best.longValue() : best;
    }

    private boolean checkNumeric(String fieldName) {
        realm.checkOpen();
        Class<?> c = info.pathValueClass(fieldName);
        if (kindOf(c) != Kind.NUMBER) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a numeric field.");
        }
        return ModelInfo.simpleType(c) == RealmFieldType.INTEGER;
    }

    private List<Object> values(String fieldName) {
        String[] path = fieldName.split("\\.", -1);
        List<Object> values = new ArrayList<>();
        for (Object o : run()) ModelInfo.collect(o, path, 0, values);
        return values;
    }

    /** Runs the query as it stands now into new results (also used after the Realm is closed). */
    @SuppressWarnings("unchecked")
    RealmResults<E> results() {
        return new RealmResults<>(realm, copy(), (List<E>) (List<?>) run());
    }

    Class<E> type() {
        return type;
    }

    Realm realm() {
        return realm;
    }

    /** This query with one more sort step, for RealmResults.sort. */
    RealmQuery<E> sorted(String fieldName, Sort sortOrder) {
        RealmQuery<E> q = copy();
        q.sort(fieldName, sortOrder);
        return q;
    }

    private List<Object> run() {
        List<Object> rows;
        if (base == null) {
            rows = realm.store.rows(type);
        } else {
            rows = new ArrayList<>();
            for (Object o : base) {
                if (realm.store.isStored(o)) rows.add(o);
            }
        }
        Condition condition = compile();
        List<Object> out = new ArrayList<>();
        for (Object o : rows) {
            if (condition == null || condition.test(o)) out.add(o);
        }
        for (Step step : steps) out = step.apply(out);
        return out;
    }

    // ---- turning the tokens into one condition: or := and (OR and)*; and := unary (AND? unary)*;
    // unary := NOT unary | BEGIN or END | atom. An or()/and()/not() with nothing to apply to is
    // ignored; an empty group matches everything.

    private Condition compile() {
        if (openGroups != 0) throw new IllegalStateException("Missing endGroup() for " + openGroups + " beginGroup() call(s).");
        int[] position = {0};
        return parseOr(position);
    }

    private Condition parseOr(int[] p) {
        Condition left = parseAnd(p);
        while (p[0] < tokens.size() && tokens.get(p[0]) == Token.OR) {
            p[0]++;
            Condition right = parseAnd(p);
            if (left == null || right == null) {
                left = left == null ? right : left;
            } else {
                final Condition a = left;
                final Condition b = right;
                left = new Condition() {
                    @Override
                    public boolean test(Object o) {
                        return a.test(o) || b.test(o);
                    }
                };
            }
        }
        return left;
    }

    private Condition parseAnd(int[] p) {
        Condition left = null;
        while (p[0] < tokens.size()) {
            Object t = tokens.get(p[0]);
            if (t == Token.OR || t == Token.END) break;
            if (t == Token.AND) {
                p[0]++;
                continue;
            }
            Condition next = parseUnary(p);
            if (next == null) continue;
            if (left == null) {
                left = next;
            } else {
                final Condition a = left;
                final Condition b = next;
                left = new Condition() {
                    @Override
                    public boolean test(Object o) {
                        return a.test(o) && b.test(o);
                    }
                };
            }
        }
        return left;
    }

    private Condition parseUnary(int[] p) {
        Object t = tokens.get(p[0]++);
        if (t == Token.NOT) {
            if (p[0] >= tokens.size()) return null;
            Object next = tokens.get(p[0]);
            if (next == Token.OR || next == Token.END || next == Token.AND) return null;
            final Condition inner = parseUnary(p);
            if (inner == null) return null;
            return new Condition() {
                @Override
                public boolean test(Object o) {
                    return !inner.test(o);
                }
            };
        }
        if (t == Token.BEGIN) {
            Condition inner = parseOr(p);
            p[0]++; // the matching END (groups are balanced)
            return inner == null ? ALL : inner;
        }
        return (Condition) t;
    }

    // ---- comparing values

    private static boolean isWhole(Object v) {
        return v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte;
    }

    /** Equality as Realm compares: numbers by value across types, strings optionally ignoring case. */
    static boolean same(Object v, Object value, boolean insensitive) {
        if (v == null || value == null) return v == value;
        if (v instanceof Number && value instanceof Number) {
            if (isWhole(v) && isWhole(value)) return ((Number) v).longValue() == ((Number) value).longValue();
            return ((Number) v).doubleValue() == ((Number) value).doubleValue();
        }
        if (v instanceof String && value instanceof String) {
            return insensitive ? ((String) v).equalsIgnoreCase((String) value) : v.equals(value);
        }
        if (v instanceof byte[] && value instanceof byte[]) return java.util.Arrays.equals((byte[]) v, (byte[]) value);
        return v.equals(value);
    }

    /** Order of two non-null values of one kind; strings ignore case first, then upper before lower. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isWhole(a) && isWhole(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            double x = ((Number) a).doubleValue();
            double y = ((Number) b).doubleValue();
            return x < y ? -1 : x > y ? 1 : 0;
        }
        if (a instanceof String && b instanceof String) {
            int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        return 0;
    }

    /** Sort order over field paths; null sorts first ascending and last descending. */
    static Comparator<Object> comparator(String[] fieldNames, final Sort[] sortOrders) {
        final String[][] paths = new String[fieldNames.length][];
        for (int i = 0; i < fieldNames.length; i++) paths[i] = fieldNames[i].split("\\.", -1);
        return new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                for (int i = 0; i < paths.length; i++) {
                    Object x = ModelInfo.firstValue(a, paths[i]);
                    Object y = ModelInfo.firstValue(b, paths[i]);
                    int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : compareValues(x, y);
                    if (c != 0) return sortOrders[i] == Sort.DESCENDING ? -c : c;
                }
                return 0;
            }
        };
    }
}
