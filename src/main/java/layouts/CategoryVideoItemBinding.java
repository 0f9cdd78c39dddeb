/*
 * Holds the image, container, badge and progress views of a category video item, built from a root
 * view and its already-found children. The static viewIds table gives each child's slot in the
 * found-view array.
 */
package layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import binder.BindingBase;

import com.makeramen.roundedimageview.RoundedImageView;
import com.prilano.flix.R;

/** Data binding of layout/category_video_item.xml. */
public class CategoryVideoItemBinding extends BindingBase {
    /** Index of each bound view in the array that mapBindings returns. */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The slot order here (container, image, progress, badge) differs from the constructor's
        // parameter order, so arguments must be matched by name, not by position.
        viewIds.put(R.id.itemContainer, 0);
        viewIds.put(R.id.itemImage, 1);
        viewIds.put(R.id.itemProgress, 2);
        viewIds.put(R.id.itemBadge, 3);
    }

    public final RoundedImageView itemImage;
    public final RelativeLayout itemContainer;
    public final ImageView itemBadge;
    public final ProgressBar itemProgress;

    public CategoryVideoItemBinding(View root, RoundedImageView itemImage, RelativeLayout itemContainer, ImageView itemBadge, ProgressBar itemProgress) {
        // The base class keeps the root; the four view fields are final and set only here.
        super(root);
        this.itemImage = itemImage;
        this.itemContainer = itemContainer;
        this.itemBadge = itemBadge;
        this.itemProgress = itemProgress;
    }
}
