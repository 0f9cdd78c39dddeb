/*
 * Holds a shared array of two attribute resource ids, kept in the order given.
 */
package di;

public abstract class ResourceIds {
    // Attribute resource ids
    public static final int[] attributeIds =
            new int[] {
                    2130969711,
                    2130969723
            };
}
