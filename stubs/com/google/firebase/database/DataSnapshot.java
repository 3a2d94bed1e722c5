/*
 * Stand-in for a Firebase Realtime Database snapshot (see FirebaseDatabase): one JSON value.
 * Children come in the order of their keys; getValue fills a new object through its setters,
 * key "compi1" to setCompi1.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // Keys sort as strings, so 10 comes before 2; Firebase puts integer keys first, in
            // number order.
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(new DataSnapshot(object.opt(key)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Unlike Firebase, a value that is not a JSON object gives null here, even when its own
        // type, such as String, is asked for.
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) value;
        try {
            T result = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1) {
                    Object field = object.opt(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                    if (field != null && field != JSONObject.NULL) {
                        method.invoke(result, field);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            throw new IllegalArgumentException("Can't convert to " + valueType.getName(), e);
        }
    }
}
