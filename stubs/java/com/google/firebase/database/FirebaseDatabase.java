// Stand-in for the Firebase Realtime Database client: the database is a JSON file read at each
// query (system property "firebase.database.file", default stubs/data/database.json).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // Active listener registrations by path; a removed registration is never delivered.
    final Map<String, List<Query.Registration>> registrations = new HashMap<>();

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }
}
