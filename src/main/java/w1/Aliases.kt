package w1

// The session's controller under the name R8 gave it.
typealias x_2 = androidx.media3.session.MediaController
