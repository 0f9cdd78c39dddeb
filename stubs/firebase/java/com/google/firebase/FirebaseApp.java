// Stand-in for com.google.firebase.FirebaseApp (firebase-common): Cloud Firestore isn't served here, so its
// stand-in (firestore/ below) keeps documents in memory; this class only names the default app they belong to.
package com.google.firebase;

/** The default Firebase app; there is only one, so nothing needs initialising. */
public class FirebaseApp {
    /**
     * Always returns an app here, unlike the SDK, which throws IllegalStateException before
     * Firebase is initialised.
     */
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
