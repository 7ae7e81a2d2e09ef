// Stand-in for the Firebase Realtime Database client (not served by the registries here): the
// value read from one path of the in-process database.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** Returns the value as the given class, or null when the path held nothing. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(value, valueType);
    }
}
