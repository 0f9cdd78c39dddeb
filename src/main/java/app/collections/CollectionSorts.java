/*
 * Sorts a list in place by natural order, and skips the sort call entirely when the list has fewer
 * than two elements.
 */
package app.collections;

import java.util.Collections;
import java.util.List;

public abstract class CollectionSorts extends CollectionsBase {
    public static void sortList(List list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
