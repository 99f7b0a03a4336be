// Stand-in for Firebase Cloud Firestore: one in-process store (collections -> documents -> fields) shared by the whole process.
package com.google.firebase.firestore;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** collection name -> document id (sorted, as Firestore orders by id) -> plain field values. */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null or empty.");
        }
        return new CollectionReference(this, collectionPath);
    }

    /** A copy of the document's fields, or null if it does not exist. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> read(String collection, String id) {
        Map<String, Object> doc = documents(collection).get(id);
        return doc == null ? null : (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(doc);
    }

    /** Copies of all documents of a collection, in id order. */
    synchronized Map<String, Map<String, Object>> readAll(String collection) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (String id : documents(collection).keySet()) {
            out.put(id, read(collection, id));
        }
        return out;
    }

    /**
     * Writes the given top-level fields (FieldValue transforms applied to the current value). With replace the
     * document is first emptied (set); without it the document must exist (update). Returns false if it did not.
     */
    synchronized boolean write(String collection, String id, Map<String, Object> fields, boolean replace) {
        Map<String, Object> doc = documents(collection).get(id);
        if (doc == null && !replace) {
            return false;
        }
        Map<String, Object> next = replace ? new LinkedHashMap<>() : doc;
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object value = e.getValue();
            next.put(e.getKey(), value instanceof FieldValue ? ((FieldValue) value).apply(next.get(e.getKey())) : value);
        }
        documents(collection).put(id, next);
        return true;
    }

    synchronized void delete(String collection, String id) {
        documents(collection).remove(id);
    }

    private TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(collection, docs);
        }
        return docs;
    }
}
