// Stand-in for a Firestore document snapshot: an immutable copy of one document of the in-process store (or its absence).
package com.google.firebase.firestore;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    /** The field's value (whole numbers as Long, fractional as Double), or null if absent. */
    public Object get(String field) {
        return data == null ? null : CustomClassMapper.convertToPlainJavaTypes(data.get(field));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(data);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.convertToCustomClass(data, valueType);
    }
}
