package app.source

/** Identifies a media period: its period uid and window sequence number. */
class PeriodId(@JvmField val periodUid: Any, @JvmField val windowSequenceNumber: Long) {
    override fun equals(other: Any?) =
        other is PeriodId && other.periodUid == periodUid && other.windowSequenceNumber == windowSequenceNumber

    /**
     * Uses the same two fields as equals, so equal ids hash alike.
     */
    override fun hashCode() = 31 * periodUid.hashCode() + windowSequenceNumber.hashCode()
}
