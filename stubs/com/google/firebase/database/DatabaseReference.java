/*
 * Stand-in for a Firebase Realtime Database reference (see FirebaseDatabase): a path into the
 * JSON file, read when a listener is added.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    private final String[] path;
    /**
     * Each reference has its own list, and child returns a new reference. removeEventListener
     * therefore works only on the instance the listener was added to, whereas Firebase matches by
     * location.
     */
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = pathString;
        return new DatabaseReference(childPath);
    }

    /** Reads the database once and answers on the main thread, unless the listener was removed. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Object value;
                try {
                    value = new JSONObject(new String(Files.readAllBytes(
                            Paths.get(System.getProperty("firebase.database", "")))));
                    for (String key : path) {
                        value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
                    }
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                listener.onDataChange(new DataSnapshot(value));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
