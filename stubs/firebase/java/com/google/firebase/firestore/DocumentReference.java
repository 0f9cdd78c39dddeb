// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: the
// documents are kept in memory by FirebaseFirestore in this folder.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/** One document, which need not exist yet. */
public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Sets the given fields (dot-separated paths); fails with NOT_FOUND if the document doesn't exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (FirebaseFirestore.write(collection, id, data, true)) return Tasks.forResult(null);
        return Tasks.forException(new FirebaseFirestoreException(
                "NOT_FOUND: No document to update: " + collection + "/" + id, FirebaseFirestoreException.Code.NOT_FOUND));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // An odd trailing argument is dropped, whereas the SDK throws IllegalArgumentException.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(data);
    }

    /** Writes a map of fields, creating the document if needed; SetOptions.merge() keeps the other fields. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data, SetOptions options) {
        // Ignores options and always merges, whereas the SDK overwrites the document unless
        // SetOptions.merge() is given.
        FirebaseFirestore.write(collection, id, (Map<String, Object>) data, false);
        return Tasks.forResult(null);
    }

    /** Fires on the main looper with the current document (exists() false if missing), then on each change. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.listen(this::snapshot, listener);
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(id, FirebaseFirestore.read(collection, id));
    }
}
