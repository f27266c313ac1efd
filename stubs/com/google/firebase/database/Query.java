// Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): a path, and
// orderByChild/startAt/endAt that filter its children by a child's value and sort them by it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final List<String> path;
    private final String orderBy, start, end;

    Query(List<String> path, String orderBy, String start, String end) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, start, end);
    }

    public Query startAt(String value) {
        return new Query(path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(path, orderBy, start, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(this, listener);
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        Object value = FirebaseDatabase.getInstance().read(path);
        if (orderBy != null && value instanceof Map) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
            children.removeIf(child -> (start != null && ordered(child).compareTo(start) < 0)
                    || (end != null && ordered(child).compareTo(end) > 0));
            // Values are compared as strings here, so numbers sort as text ("10" before "9") and
            // missing children count as "". Firebase orders by type: nulls, then booleans, then
            // numbers, then strings.
            children.sort(Comparator.comparing(this::ordered));
            Map<String, Object> sorted = new LinkedHashMap<>();
            for (Map.Entry<String, Object> child : children) {
                sorted.put(child.getKey(), child.getValue());
            }
            value = sorted;
        }
        return new DataSnapshot(new DatabaseReference(path), value);
    }

    private String ordered(Map.Entry<String, Object> child) {
        Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
        return value == null ? "" : value.toString();
    }
}
