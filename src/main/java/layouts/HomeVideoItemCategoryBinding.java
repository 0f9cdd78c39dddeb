package layouts;

import android.view.View;

import binder.BindingBase;

/** Data binding of layout/home_video_item_category.xml; it binds no views of its own, so it only keeps the root. */
public class HomeVideoItemCategoryBinding extends BindingBase {
    public HomeVideoItemCategoryBinding(View root) {
        super(root);
        // The root is tagged only after BindingBase has been given it.
        setRootTag(root);
    }
}
