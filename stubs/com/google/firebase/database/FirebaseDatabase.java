// Stand-in for the Firebase Realtime Database: one JSON tree in memory, loaded at first use from
// the file that the system property "firebase.database" names.
package com.google.firebase.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    final ObjectNode root;

    private FirebaseDatabase(ObjectNode root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            // With no such property the tree starts empty, where real getInstance needs an
            // initialized default FirebaseApp.
            String file = System.getProperty("firebase.database");
            try {
                instance = new FirebaseDatabase(file == null ? MAPPER.createObjectNode() : (ObjectNode) MAPPER.readTree(new File(file)));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
