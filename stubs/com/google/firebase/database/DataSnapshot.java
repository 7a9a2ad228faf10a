// Stand-in for the Firebase Realtime Database: the value at one path, read at one moment.
package com.google.firebase.database;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final JsonNode node;

    DataSnapshot(JsonNode node) {
        this.node = node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isObject()) {
            // Sorts keys as plain strings, putting "10" before "9"; Firebase orders integer keys
            // numerically first.
            TreeSet<String> keys = new TreeSet<>();
            node.fieldNames().forEachRemaining(keys::add);
            for (String key : keys) {
                children.add(new DataSnapshot(node.get(key)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        try {
            return node == null ? null : FirebaseDatabase.MAPPER.treeToValue(node, valueType);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("cannot convert to " + valueType.getName(), e);
        }
    }
}
