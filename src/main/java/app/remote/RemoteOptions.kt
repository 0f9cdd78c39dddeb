package app.remote

/** Where the client's backend is and how it is reached. */
class RemoteOptions(@JvmField val host: String, @JvmField val sslEnabled: Boolean)
