/*
 * Holds the title text and video list of a "more videos" category row, with the root view kept by
 * the base class.
 */
package layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binder.BindingBase;

import com.prilano.flix.R;

/** Data binding of layout/more_video_item_category.xml. */
public class MoreVideoItemCategoryBinding extends BindingBase {
    /** Index of each bound view in the array that mapBindings returns. */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // moreRoot has slot 0 but no field of its own; only the title and the list are kept as
        // fields.
        viewIds.put(R.id.moreRoot, 0);
        viewIds.put(R.id.moreTitle, 1);
        viewIds.put(R.id.moreList, 2);
    }

    public final TextView moreTitle;
    public final RecyclerView moreList;

    public MoreVideoItemCategoryBinding(View root, TextView moreTitle, RecyclerView moreList) {
        // The root goes to the base class first; the two views are final and set only here.
        super(root);
        this.moreTitle = moreTitle;
        this.moreList = moreList;
    }
}
