// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: the
// documents are kept in memory by FirebaseFirestore in this folder.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The documents of one collection that pass every filter, in document id order. */
public class Query {
    final String collection;
    private final List<Object[]> filters;

    Query(String collection, List<Object[]> filters) {
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, FirebaseFirestore.copy(value)});
        return new Query(collection, Collections.unmodifiableList(more));
    }

    public Task<QuerySnapshot> get() {
        // Already complete when returned, unlike Firestore, whose get() task may wait on the
        // server.
        return Tasks.forResult(snapshot());
    }

    /** Fires on the main looper with the current result, then whenever the result changes. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.listen(this::snapshot, listener);
    }

    private QuerySnapshot snapshot() {
        return new QuerySnapshot(FirebaseFirestore.query(collection, filters));
    }
}
