// Stand-in for the Firebase Realtime Database client (not served by the registries here): a small
// in-process database that keeps values as a JSON tree by path, one instance per process.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The whole database; null while it holds nothing. */
    private JsonElement root;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(null, path));
    }

    /** Returns a copy of what is stored at the path, or null when nothing is there. */
    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String segment : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(segment);
        }
        return node == null ? null : node.deepCopy();
    }

    /** Stores value at the path; a null value removes what is there. */
    synchronized void write(List<String> path, JsonElement value) {
        boolean remove = value == null || value.isJsonNull();
        if (path.isEmpty()) {
            root = remove ? null : value;
            return;
        }
        if (remove) {
            if (root != null && root.isJsonObject()) {
                remove(root.getAsJsonObject(), path, 0);
                if (root.getAsJsonObject().size() == 0) {
                    root = null;
                }
            }
            return;
        }
        if (root == null || !root.isJsonObject()) {
            root = new JsonObject();
        }
        JsonObject parent = root.getAsJsonObject();
        for (int i = 0; i < path.size() - 1; i++) {
            JsonElement next = parent.get(path.get(i));
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(path.get(i), next);
            }
            parent = next.getAsJsonObject();
        }
        parent.add(path.get(path.size() - 1), value);
    }

    /**
     * Removes the path below parent and drops the parents it leaves empty, as a node without
     * children holds nothing.
     */
    private static void remove(JsonObject parent, List<String> path, int index) {
        String segment = path.get(index);
        if (index == path.size() - 1) {
            parent.remove(segment);
            return;
        }
        JsonElement child = parent.get(segment);
        if (child == null || !child.isJsonObject()) {
            return;
        }
        remove(child.getAsJsonObject(), path, index + 1);
        if (child.getAsJsonObject().size() == 0) {
            parent.remove(segment);
        }
    }
}
