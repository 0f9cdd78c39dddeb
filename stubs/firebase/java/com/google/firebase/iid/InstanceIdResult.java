// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid): Cloud Firestore and the Firebase
// services aren't served here; the Firestore stand-in keeps documents in memory and this one holds a local token.
package com.google.firebase.iid;

/** The result of FirebaseInstanceId.getInstanceId(). */
public interface InstanceIdResult {
    /**
     * The real interface also has getId(); this one does not.
     */
    String getToken();
}
