package spans;

/** Metadata of one emoji; flag 4 means it is drawn by the system font, without a span. */
public final class EmojiMetadata {
    public final int flags;

    /**
     * flags is stored as given; nothing here checks or masks its bits.
     */
    public EmojiMetadata(int flags) {
        this.flags = flags;
    }
}
