// Stand-in for the Firebase Realtime Database: a path in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class DatabaseReference {
    private static long lastPushId;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** A new child with a unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPushId = Math.max(System.currentTimeMillis() << 12, lastPushId + 1);
            // Keys are a dash and 16 hex digits, unlike Firebase's 20-character push ids.
            return child(String.format("-%016x", lastPushId));
        }
    }

    public void setValue(Object value) {
        synchronized (database) {
            ObjectNode parent = database.root;
            String[] names = path.substring(1).split("/");
            for (int i = 0; i < names.length - 1; i++) {
                JsonNode next = parent.get(names[i]);
                parent = next instanceof ObjectNode ? (ObjectNode) next : parent.putObject(names[i]);
            }
            parent.set(names[names.length - 1], FirebaseDatabase.MAPPER.valueToTree(value));
        }
    }

    /** Hands the value now at this path to the listener on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final JsonNode node;
        synchronized (database) {
            JsonNode value = database.root.at(path);
            node = value.isMissingNode() ? null : value.deepCopy();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
