package app.store

/** A failure of the document store. */
class StoreException(message: String, cause: Throwable? = null) : Exception(message, cause)
