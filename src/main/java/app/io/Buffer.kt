package app.io

/** The in-memory byte buffer DelegatingOutputStream writes into: Okio's Buffer. */
typealias Buffer = okio.Buffer
