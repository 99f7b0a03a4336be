// Stand-in for a Firestore query: equality filters over the documents of one collection of the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String collection;
    private final List<Object[]> filters;

    Query(FirebaseFirestore firestore, String collection, List<Object[]> filters) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, CustomClassMapper.convertToPlainJavaTypes(value)});
        return new Query(firestore, collection, Collections.unmodifiableList(more));
    }

    /**
     * Runs at once on the in-process store, returning a finished task; Firestore's get() completes
     * asynchronously.
     */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.readAll(collection).entrySet()) {
            if (matches(doc.getValue())) {
                docs.add(new QueryDocumentSnapshot(doc.getKey(), doc.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    private boolean matches(Map<String, Object> doc) {
        for (Object[] filter : filters) {
            // Only top-level keys match; Firestore treats a dotted name like "a.b" as a nested
            // field.
            Object actual = doc.get(filter[0]);
            boolean equal = actual instanceof Number && filter[1] instanceof Number
                    ? ((Number) actual).doubleValue() == ((Number) filter[1]).doubleValue()
                    : doc.containsKey(filter[0]) && Objects.equals(actual, filter[1]);
            if (!equal) {
                return false;
            }
        }
        return true;
    }
}
