package database

// The generated implementation of ChannelDao keeps its shrunk name, app.database.e_2, under which
// HomeRemoteSource holds it.
typealias ChannelDao_Impl = app.database.e_2
