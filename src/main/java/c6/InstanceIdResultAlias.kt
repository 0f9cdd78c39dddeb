// R8's name for com.google.firebase.iid.InstanceIdResult (field a = getToken()).
package c6

typealias c_2 = com.google.firebase.iid.InstanceIdResult
