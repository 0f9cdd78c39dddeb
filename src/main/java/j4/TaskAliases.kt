// R8's names in package j4 for play-services-tasks types; call sites use their real members.
package j4

typealias o_2<TResult> = com.google.android.gms.tasks.Task<TResult>
typealias d_2<TResult> = com.google.android.gms.tasks.OnCompleteListener<TResult>
typealias e_2 = com.google.android.gms.tasks.OnFailureListener
