// Stand-in for the Firestore client's query: filters one in-memory collection by equal fields,
// orders it by one field (then by document id), bounds it with startAt / startAfter / endAt on
// that field and cuts it to a limit. Each call returns a new query; get() runs it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction {
        ASCENDING
    }

    final FirebaseFirestore store;
    final String collection;
    private final List<Map.Entry<String, Object>> equalities = new ArrayList<>();
    private String orderField;
    private boolean hasStart;
    private Object startValue;
    // Set by startAfter: documents equal to startValue on the ordered field come after this id.
    private String startAfterId;
    private boolean hasEnd;
    private Object endValue;
    private long limit = -1;
    // The first misuse met while building; get() fails with it.
    private String error;

    Query(FirebaseFirestore store, String collection) {
        this.store = store;
        this.collection = collection;
    }

    private Query copy() {
        Query q = new Query(store, collection);
        q.equalities.addAll(equalities);
        q.orderField = orderField;
        q.hasStart = hasStart;
        q.startValue = startValue;
        q.startAfterId = startAfterId;
        q.hasEnd = hasEnd;
        q.endValue = endValue;
        q.limit = limit;
        q.error = error;
        return q;
    }

    private static Query fail(Query q, String message) {
        if (q.error == null) {
            q.error = message;
        }
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.equalities.add(new AbstractMap.SimpleEntry<>(field, value));
        return q;
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        if (orderField != null) {
            return fail(q, "Invalid query: only one orderBy field is supported.");
        }
        q.orderField = field;
        return q;
    }

    /** Keeps documents whose ordered field is at least this value. */
    public Query startAt(Object value) {
        Query q = copy();
        if (orderField == null) {
            return fail(q, "Invalid query: startAt needs orderBy first.");
        }
        q.hasStart = true;
        q.startValue = value;
        q.startAfterId = null;
        return q;
    }

    /** Keeps documents that come after this one in the query's order; replaces any startAt. */
    public Query startAfter(DocumentSnapshot document) {
        Query q = copy();
        if (orderField == null) {
            return fail(q, "Invalid query: startAfter needs orderBy first.");
        }
        if (document == null || document.get(orderField) == null) {
            return fail(q, "Invalid query: the startAfter document has no field '" + orderField + "'.");
        }
        q.hasStart = true;
        q.startValue = document.get(orderField);
        q.startAfterId = document.getId();
        return q;
    }

    /** Keeps documents whose ordered field is at most this value. */
    public Query endAt(Object value) {
        Query q = copy();
        if (orderField == null) {
            return fail(q, "Invalid query: endAt needs orderBy first.");
        }
        q.hasEnd = true;
        q.endValue = value;
        return q;
    }

    public Query limit(long count) {
        Query q = copy();
        if (count <= 0) {
            return fail(q, "Invalid query: the limit must be positive, was " + count + ".");
        }
        q.limit = count;
        return q;
    }

    public Task<QuerySnapshot> get() {
        String problem = error != null ? error : FirebaseFirestore.readFailure;
        if (problem == null && (collection == null || collection.isEmpty())) {
            problem = "Invalid collection reference: the collection name is null or empty.";
        }
        if (problem != null) {
            return FirebaseFirestore.complete(null, problem);
        }
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (QueryDocumentSnapshot doc : store.readAll(collection)) {
            if (matches(doc)) {
                found.add(doc);
            }
        }
        if (orderField != null) {
            found.sort((a, b) -> {
                int c = compareValues(a.get(orderField), b.get(orderField));
                return c != 0 ? c : a.getId().compareTo(b.getId());
            });
        }
        if (limit > 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
        return FirebaseFirestore.complete(new QuerySnapshot(found), null);
    }

    private boolean matches(DocumentSnapshot doc) {
        for (Map.Entry<String, Object> equality : equalities) {
            if (!Objects.equals(doc.get(equality.getKey()), equality.getValue())) {
                return false;
            }
        }
        if (orderField == null) {
            return true;
        }
        Object value = doc.get(orderField);
        if (value == null) {
            // Documents without the ordered field are left out of an ordered query.
            return false;
        }
        if (hasStart) {
            int c = compareValues(value, startValue);
            if (c == 0 && startAfterId != null) {
                c = doc.getId().compareTo(startAfterId) > 0 ? 1 : -1;
            }
            if (c < 0) {
                return false;
            }
        }
        return !hasEnd || compareValues(value, endValue) <= 0;
    }

    // null < booleans < numbers < strings < anything else; strings by character code.
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a == null) {
            return 0;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }
}
