// Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase):
// setValue and removeValue really change the in-memory tree; push() keys sort in the order they were made.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    private static long pushed;

    DatabaseReference(List<String> path) {
        super(path, null, null, null);
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(childPath);
    }

    public DatabaseReference push() {
        // Counter keys, not the real timestamped random ids.
        return child(String.format("-%019d", ++pushed));
    }

    public void setValue(Object value) {
        FirebaseDatabase.getInstance().write(path, value);
    }

    public void removeValue() {
        setValue(null);
    }
}
