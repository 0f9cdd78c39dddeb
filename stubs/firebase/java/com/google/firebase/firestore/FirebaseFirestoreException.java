// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: the
// documents are kept in memory by FirebaseFirestore in this folder.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/** The error of a failed Firestore task; the stand-in raises NOT_FOUND for an update of a missing document. */
public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Only NOT_FOUND is defined; Firestore's Code enum has many more values.
     */
    public enum Code { NOT_FOUND }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
