package androidx.room

// Shrunk name of RoomQueryFunction.
typealias e_2 = RoomQueryFunction
