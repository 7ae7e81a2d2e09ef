// Stand-in for the Firebase Realtime Database client (not served by the registries here): the
// callback for a read of a path.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
