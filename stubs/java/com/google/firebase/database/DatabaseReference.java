// Stand-in for the Firebase Realtime Database client (not served by the registries here): a path
// into the in-process database of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {
    private static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /** Appends the non-empty "/"-separated segments of more to base (or to an empty path). */
    static List<String> split(List<String> base, String more) {
        List<String> segments = new ArrayList<String>();
        if (base != null) {
            segments.addAll(base);
        }
        if (more != null) {
            for (String segment : more.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }
        return segments;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, split(path, pathString));
    }

    /** Stores the value's fields as a tree at this path at once; null removes what is there. */
    public void setValue(Object value) {
        JsonElement tree = value == null ? null : GSON.toJsonTree(value);
        database.write(path, tree);
    }

    /** Reads the value now and hands it to the listener later on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(database.read(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
