package layouts;

import android.view.View;

import binder.BindingBase;

/** Data binding of layout/item_recommended_channel.xml; it binds no views of its own, so it only keeps the root. */
public class ItemRecommendedChannelBinding extends BindingBase {
    public ItemRecommendedChannelBinding(View root) {
        super(root);
        // The root is tagged only after BindingBase has been given it.
        setRootTag(root);
    }
}
