// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: the
// documents are kept in memory by FirebaseFirestore in this folder.
package com.google.firebase.firestore;

import java.util.Collections;

/** A top-level collection: a query without filters that also names its documents. */
public class CollectionReference extends Query {
    CollectionReference(String collectionPath) {
        super(collectionPath, Collections.emptyList());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collection, documentPath);
    }
}
