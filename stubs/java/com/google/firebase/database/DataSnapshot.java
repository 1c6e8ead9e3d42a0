// Stand-in for the Firebase Realtime Database client: an immutable copy of the JSON value at a
// location.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    children.add(new DataSnapshot(String.valueOf(i), array.opt(i)));
                }
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            // Keys in Firebase order: integer keys numerically first, then the rest as strings.
            keys.sort((a, b) -> {
                Long la = asIndex(a), lb = asIndex(b);
                if (la != null && lb != null) return la.compareTo(lb);
                if (la != null) return -1;
                if (lb != null) return 1;
                return a.compareTo(b);
            });
            for (String k : keys) {
                if (!object.isNull(k)) {
                    children.add(new DataSnapshot(k, object.opt(k)));
                }
            }
        }
        return children;
    }

    /**
     * The Firebase client converts values when reading, for example a whole number read as Integer
     * or a map onto a bean class. This stub only casts, so any value not already an instance of
     * the requested type throws IllegalArgumentException.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (!valueType.isInstance(value)) {
            throw new IllegalArgumentException("Failed to convert value of type "
                    + value.getClass().getName() + " to " + valueType.getSimpleName());
        }
        return valueType.cast(value);
    }

    static Object childValue(Object parent, String segment) {
        if (parent instanceof JSONObject) {
            return ((JSONObject) parent).opt(segment);
        }
        if (parent instanceof JSONArray) {
            Long index = asIndex(segment);
            return index == null ? null : ((JSONArray) parent).opt(index.intValue());
        }
        return null;
    }

    private static Long asIndex(String s) {
        try {
            long l = Long.parseLong(s);
            return l >= 0 && String.valueOf(l).equals(s) ? l : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
