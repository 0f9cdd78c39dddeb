// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: the
// documents are kept in memory by FirebaseFirestore in this folder.
package com.google.firebase.firestore;

/** Returned by addSnapshotListener; remove() stops the events, including any not yet delivered. */
public interface ListenerRegistration {
    void remove();
}
