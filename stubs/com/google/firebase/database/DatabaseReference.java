/*
 * Stand-in for Firebase's DatabaseReference: a path into the JSON file that FirebaseDatabase names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the data at this path and answers on the main thread: onDataChange with it, or
     * onCancelled when the file can't be read, after which the listener hears no more. Until the
     * listener is removed, the file is read again each second, and onDataChange answers whenever
     * the data at this path has changed.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            private String last;

            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Object value;
                try {
                    value = read();
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError("Can't read the database: " + e));
                    return;
                }
                main.postDelayed(this, 1000);
                String now = String.valueOf(value);
                if (!now.equals(last)) {
                    last = now;
                    listener.onDataChange(new DataSnapshot(value));
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private Object read() throws IOException, JSONException {
        String file = System.getProperty("firebase.database.file");
        if (file == null) {
            throw new IOException("the property firebase.database.file is not set");
        }
        Object value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for (String key : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        return value;
    }
}
