// Stand-in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase): a copy of the data
// at one moment, so changing the tree while looping over one is safe.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(child.getKey().toString()), child.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(ref.child(key), value instanceof Map ? ((Map<?, ?>) value).get(key) : null);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return value;
    }

    // fills a model's fields (its superclasses' too) from the children of the same name
    public <T> T getValue(Class<T> type) {
        // In this stub a leaf is only cast, so a Long read as Integer throws; Firebase converts
        // numbers.
        if (!(value instanceof Map)) {
            return type.cast(value);
        }
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Object child = ((Map<?, ?>) value).get(field.getName());
                    if (child != null && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(model, child);
                    }
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }
}
