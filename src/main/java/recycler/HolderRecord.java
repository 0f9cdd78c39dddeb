package recycler;

import androidx.core.util.Pools;

/** What is known of one item across a layout: flags (1 disappeared, 4 pre, 8 post) and infos. */
public final class HolderRecord {
    /**
     * Up to 20 records are kept for reuse to avoid allocating during every layout.
     */
    public static final Pools.SimplePool<HolderRecord> POOL = new Pools.SimplePool<>(20);

    public int flags;
    public HolderInfo preInfo;
    public HolderInfo postInfo;

    public static HolderRecord obtain() {
        HolderRecord record = POOL.acquire();
        // A new record is made only when the pool is empty.
        return record == null ? new HolderRecord() : record;
    }
}
