// Stand-in for Firebase Realtime Database's FirebaseDatabase, which no registry here serves:
// one in-memory tree in this process, no server. Listeners hear every change under their path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // a copy of the value at path: maps for nodes, strings and numbers for leaves, null when missing
    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) copy(value));
            }
        } else {
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(node.get(key) instanceof Map)) {
                    node.put(key, new TreeMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(key);
            }
            String key = path.get(path.size() - 1);
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, copy(value));
            }
        }
        for (Object[] listening : new ArrayList<>(listeners)) {
            List<String> heard = ((Query) listening[0]).path;
            int common = Math.min(heard.size(), path.size());
            if (heard.subList(0, common).equals(path.subList(0, common)) && listeners.contains(listening)) {
                ((ValueEventListener) listening[1]).onDataChange(((Query) listening[0]).snapshot());
            }
        }
    }

    void listen(Query query, ValueEventListener listener) {
        listeners.add(new Object[]{query, listener});
        // Here the first data arrives at once inside addValueEventListener, and writes call
        // listeners synchronously inside setValue. Firebase delivers these events later, on the
        // main thread.
        listener.onDataChange(query.snapshot());
    }

    void unlisten(Query query, ValueEventListener listener) {
        listeners.removeIf(listening -> listening[1] == listener && ((Query) listening[0]).path.equals(query.path));
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            node.put(child.getKey().toString(), copy(child.getValue()));
        }
        return node;
    }
}
