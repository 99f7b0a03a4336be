// Stand-in for a Firestore document reference: reads and writes one document of the in-process store, applied at call time.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.read(collection, id)));
    }

    /** Replaces the whole document with the map's or bean's fields. */
    public Task<Void> set(Object data) {
        firestore.write(collection, id, fields(data), true);
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(): changes only the given fields, creating the document if it does not exist. */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = fields(data);
        if (!firestore.write(collection, id, fields, false)) {
            firestore.write(collection, id, fields, true);
        }
        return Tasks.forResult(null);
    }

    /** Changes only the given fields; fails if the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (firestore.write(collection, id, fields(data), false)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FirebaseFirestoreException("No document to update: " + collection + "/" + id));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        firestore.delete(collection, id);
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(Object data) {
        Object plain = CustomClassMapper.convertToPlainJavaTypes(data);
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was "
                    + (data == null ? "null" : "of type: " + data.getClass().getName()));
        }
        return (Map<String, Object>) plain;
    }
}
