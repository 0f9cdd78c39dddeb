package androidx.room.support

// Shrunk name of OtpResultHandler.
typealias c_2 = OtpResultHandler
