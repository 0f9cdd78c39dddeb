package recycler;

/** The bounds of an item's view before or after a layout. */
public class HolderInfo {
    /**
     * Edges of the item's view in its parent, taken from layout bounds.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
}
