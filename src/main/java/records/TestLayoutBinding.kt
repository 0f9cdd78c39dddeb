package records

/** A stored config row: its raw data bytes. */
class TestLayoutBinding(@JvmField val data: Any?)
