// Stand-in for Firebase Realtime Database: one in-process JSON tree; value listeners are told on the main looper of every change at or under their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Children in Firebase key order: integer keys first (numerically), then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        return ia != null ? -1 : ib != null ? 1 : a.compareTo(b);
    };

    /** The tree: a TreeMap per inner node, a String/Long/Double/Boolean per leaf, null when empty. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    private FirebaseDatabase() {
    }

    /**
     * Works without an initialised FirebaseApp, unlike the Firebase SDK, which throws
     * IllegalStateException when no default app exists.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                out.add(segment);
            }
        }
        return out;
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /** A fresh node from plain values: maps and lists become TreeMaps, null children and empty maps vanish. */
    @SuppressWarnings("unchecked")
    static Object toNode(Object plain) {
        if (plain instanceof List) {
            Map<String, Object> indexed = new TreeMap<>(KEY_ORDER);
            List<Object> list = (List<Object>) plain;
            for (int i = 0; i < list.size(); i++) {
                indexed.put(String.valueOf(i), list.get(i));
            }
            plain = indexed;
        }
        if (!(plain instanceof Map)) {
            return plain;
        }
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) plain).entrySet()) {
            Object child = toNode(e.getValue());
            if (child != null) {
                node.put(e.getKey(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return toNode(node);
    }

    /**
     * Accepts any key and applies the change at once to this process's tree, whereas the Firebase
     * SDK rejects keys containing '.', '#', '$', '[' or ']' with a DatabaseException.
     */
    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, toNode(CustomClassMapper.convertToPlainJavaTypes(value)));
        for (Registration registration : registrations) {
            Object now = read(registration.path);
            if (!Objects.equals(now, registration.last)) {
                registration.last = now;
                post(registration, now);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> map = node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<>(KEY_ORDER);
        String key = path.get(depth);
        Object child = put(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * No listener here ever gets onCancelled, because nothing denies a read; the Firebase SDK
     * calls it when security rules refuse one.
     */
    synchronized void listen(List<String> path, ValueEventListener listener, boolean keep) {
        Registration registration = new Registration(path, listener, keep);
        registration.last = read(path);
        if (keep) {
            registrations.add(registration);
        }
        post(registration, registration.last);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.path.equals(path)) {
                registrations.remove(registration);
            }
        }
    }

    private synchronized boolean active(Registration registration) {
        return !registration.keep || registrations.contains(registration);
    }

    private void post(Registration registration, Object value) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, value);
        mainHandler.post(() -> {
            if (active(registration)) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean keep;
        Object last;

        Registration(List<String> path, ValueEventListener listener, boolean keep) {
            this.path = path;
            this.listener = listener;
            this.keep = keep;
        }
    }

    static List<String> join(List<String> path, String more) {
        List<String> out = new ArrayList<>(path);
        out.addAll(segments(more));
        return out;
    }
}
