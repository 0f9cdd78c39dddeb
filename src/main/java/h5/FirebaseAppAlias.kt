// R8's name for com.google.firebase.FirebaseApp (h5.h_2.c() = FirebaseApp.getInstance()).
package h5

typealias h_2 = com.google.firebase.FirebaseApp
