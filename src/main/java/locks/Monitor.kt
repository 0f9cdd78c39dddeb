package locks

/** An object whose monitor guards a registry. */
class Monitor
