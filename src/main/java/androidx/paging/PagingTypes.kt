package androidx.paging

/** Receives retry and refresh requests from the UI. */
interface r2_2

/** A snapshot of paged data being fetched. */
class K0_2
