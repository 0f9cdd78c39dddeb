// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid): Cloud Firestore and Firebase
// messaging aren't served here (the Firestore stand-in keeps documents in memory); the push token is made
// locally, once per app, and handed out in a completed play-services Task like the real one.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class FirebaseInstanceId {
    private static final Map<FirebaseApp, FirebaseInstanceId> INSTANCES = new HashMap<>();
    private final String token;

    private FirebaseInstanceId() {
        // Shaped like an FCM registration token: "<instance id>:APA91b<random>".
        token = random(8) + ":APA91b" + random(96);
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, a -> new FirebaseInstanceId());
    }

    public Task<InstanceIdResult> getInstanceId() {
        // Already complete, unlike the real task, which waits on registration with Firebase.
        return Tasks.forResult(() -> token);
    }
}
