// Stand-in for the Firebase Realtime Database client: an immutable copy of the JSON value at a
// location, converted to Java types on request.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        Object v = toJava(value);
        if (v == null || valueType == Object.class) {
            return (T) v;
        }
        if (valueType == String.class && v instanceof String
                || valueType == Boolean.class && v instanceof Boolean) {
            return (T) v;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (valueType == Long.class) return (T) Long.valueOf(n.longValue());
            if (valueType == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (valueType == Double.class) return (T) Double.valueOf(n.doubleValue());
        }
        throw new IllegalArgumentException("Failed to convert value of type "
                + v.getClass().getName() + " to " + valueType.getSimpleName());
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

    // JSON objects become maps, arrays lists, integral numbers Long and the others Double.
    private static Object toJava(Object v) {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        if (v instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject object = (JSONObject) v;
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, toJava(object.opt(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) v;
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        if (v instanceof Integer || v instanceof Long) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        return v;
    }
}
