// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: the
// documents are kept in memory by FirebaseFirestore in this folder.
package com.google.firebase.firestore;

/** Receives snapshots on the main thread; error is null (the in-memory store has no failures to report). */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
