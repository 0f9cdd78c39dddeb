// R8's names in package R5 for Cloud Firestore's public types (the in-memory stand-in under stubs/firebase);
// call sites use their real members.
package R5

typealias h_2 = com.google.firebase.firestore.DocumentSnapshot
typealias y_2 = com.google.firebase.firestore.QuerySnapshot
typealias i<T> = com.google.firebase.firestore.EventListener<T>
typealias p_2 = com.google.firebase.firestore.FirebaseFirestoreException
typealias A_2 = com.google.firebase.firestore.SetOptions
