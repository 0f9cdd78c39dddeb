package records

/** A stored config row: its raw data bytes. */
class ConfigRecord(@JvmField val data: Any?)
