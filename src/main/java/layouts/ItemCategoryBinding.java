package layouts;

import android.view.View;

import binder.BindingBase;

/** Data binding of layout/item_category.xml; it binds no views of its own, so it only keeps the root. */
public class ItemCategoryBinding extends BindingBase {
    public ItemCategoryBinding(View root) {
        super(root);
        // The root is tagged only after BindingBase has been given it.
        setRootTag(root);
    }
}
