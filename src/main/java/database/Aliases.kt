package database

// The generated implementation of ChannelDao lives in app.database, where HomeRemoteSource holds it.
typealias ChannelDao_Impl = app.database.ChannelDao_Impl
