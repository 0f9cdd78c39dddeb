package database

// The generated implementation of ChannelDao is app.database.e_2, under which
// HomeRemoteSource holds it.
typealias ChannelDao_Impl = app.database.e_2
