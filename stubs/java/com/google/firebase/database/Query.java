// Stand-in for the Firebase Realtime Database client: reads the JSON file at each query and
// delivers the value at this path to listeners on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Query {

    static final String FILE_PROPERTY = "firebase.database.file";
    static final String DEFAULT_FILE = "stubs/data/database.json";

    final FirebaseDatabase database;
    final List<String> path;

    static final class Registration {
        final ValueEventListener listener;

        Registration(ValueEventListener listener) {
            this.listener = listener;
        }
    }

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The Firebase client calls a value listener again each time data at the path changes. This
     * stub posts a single read of the file per registration, so a listener added here fires at
     * most once.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        register(listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        register(listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        List<Registration> list = database.registrations.get(key());
        if (list != null) {
            list.removeIf(r -> r.listener == listener);
        }
    }

    private String key() {
        return "/" + String.join("/", path);
    }

    private void register(ValueEventListener listener, boolean once) {
        final Registration registration = new Registration(listener);
        final List<Registration> list =
                database.registrations.computeIfAbsent(key(), k -> new ArrayList<>());
        list.add(registration);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!list.contains(registration)) {
                return;
            }
            if (once) {
                list.remove(registration);
            }
            Object value;
            try {
                String file = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
                String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                value = new JSONTokener(text).nextValue();
                for (String segment : path) {
                    value = DataSnapshot.childValue(value, segment);
                }
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(
                        "Cannot read database file: " + e.getMessage()));
                return;
            }
            String key = path.isEmpty() ? null : path.get(path.size() - 1);
            listener.onDataChange(new DataSnapshot(key, value));
        });
    }
}
