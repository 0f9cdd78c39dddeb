/*
 * Ties the item_channel_category layout to typed view fields. inflate creates the view tree and
 * hands its root to bind, which looks up each required child by id and throws as soon as one is
 * absent. The root LinearLayout is held twice: as rootView for getRoot, and as
 * channelCategoryRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/item_channel_category.xml. */
public final class ChannelCategoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout channelCategoryRoot;

  @NonNull
  public final android.widget.LinearLayout llSeeAll;

  @NonNull
  public final android.widget.TextView tvCategoryName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvChannels;

  private ChannelCategoryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout channelCategoryRoot, @NonNull android.widget.LinearLayout llSeeAll, @NonNull android.widget.TextView tvCategoryName, @NonNull androidx.recyclerview.widget.RecyclerView rvChannels) {
    this.rootView = rootView;
    this.channelCategoryRoot = channelCategoryRoot;
    this.llSeeAll = llSeeAll;
    this.tvCategoryName = tvCategoryName;
    this.rvChannels = rvChannels;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while adding the view to it is left to the next step.
    View root = inflater.inflate(R.layout.item_channel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelCategoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the child that was not found.
    int id;
    missingId: {
      // The root is the category row itself, so it is cast rather than looked up; a root of any
      // other view type fails here with ClassCastException.
      android.widget.LinearLayout channelCategoryRoot = (android.widget.LinearLayout) rootView;
      id = R.id.llSeeAll;
      android.widget.LinearLayout llSeeAll = rootView.findViewById(id);
      if (llSeeAll == null) {
        break missingId;
      }
      id = R.id.tvCategoryName;
      android.widget.TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }
      id = R.id.rvChannels;
      androidx.recyclerview.widget.RecyclerView rvChannels = rootView.findViewById(id);
      if (rvChannels == null) {
        break missingId;
      }
      // Reached only when all three lookups returned a view.
      return new ChannelCategoryBinding((android.widget.LinearLayout) rootView, channelCategoryRoot, llSeeAll, tvCategoryName, rvChannels);
    }
    // Turns the missing id into its resource name. For example, when the tvCategoryName lookup
    // returned null, id holds R.id.tvCategoryName and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
