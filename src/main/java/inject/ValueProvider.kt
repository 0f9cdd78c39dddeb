package inject

/** Supplies a value on request: javax.inject.Provider. */
typealias ValueProvider = javax.inject.Provider<*>
