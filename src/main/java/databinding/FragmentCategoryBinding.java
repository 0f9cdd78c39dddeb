/*
 * Binds the category screen: a root frame, loading icon and text, a shimmer placeholder, a
 * pull-to-refresh container, the main list, a header row with sort and search icons, a list of
 * type tabs, and two included layouts exposed as their own binding objects. inflate creates the
 * tree and passes it to bind. bind resolves eleven IDs in a fixed order, wraps the two included
 * roots in their binding classes, and throws naming the first ID it cannot find. refreshLayout
 * gets no lookup of its own, because the constructor fills it from the swipeRefreshLayout
 * argument.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/fragment_category.xml. */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final android.widget.FrameLayout categoryRoot;

  @NonNull
  public final android.widget.ImageView loadingIcon;

  @NonNull
  public final android.widget.TextView loadingText;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Wrapper around the included placeholder layout, built by that class's bind from the view found
   * under R.id.layoutShimmer.
   */
  @NonNull
  public final shimmerlayout.LayoutShimmerBinding layoutShimmer;

  /**
   * Wrapper around the included empty-state layout, built the same way from the view under
   * R.id.layoutEmpty.
   */
  @NonNull
  public final emptystate.LayoutEmptyStateBinding layoutEmpty;

  /** Header row whose background follows the list's scroll; holds the sort and search icons. */
  @NonNull
  public final android.widget.LinearLayout toolbar;

  @NonNull
  public final android.widget.ImageView sortIcon;

  @NonNull
  public final android.widget.ImageView searchIcon;

  /** The category-type tabs. */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView typeList;

  /** Same view as {@link #swipeRefreshLayout}. */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  /**
   * Field assignments below run in a different order from these parameters; a call must match this
   * parameter list, since several neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentCategoryBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout categoryRoot, @NonNull android.widget.ImageView loadingIcon, @NonNull android.widget.TextView loadingText, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull shimmerlayout.LayoutShimmerBinding layoutShimmer, @NonNull emptystate.LayoutEmptyStateBinding layoutEmpty, @NonNull android.widget.LinearLayout toolbar, @NonNull android.widget.ImageView sortIcon, @NonNull android.widget.ImageView searchIcon, @NonNull androidx.recyclerview.widget.RecyclerView typeList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sortIcon = sortIcon;
    this.searchIcon = searchIcon;
    this.typeList = typeList;
    this.categoryRoot = categoryRoot;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
    this.shimmerView = shimmerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.layoutShimmer = layoutShimmer;
    this.layoutEmpty = layoutEmpty;
    // No parameter of its own: both refresh fields receive the swipeRefreshLayout argument.
    this.refreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, and the addView below does it instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a FrameLayout, before any ID is
      // checked.
      android.widget.FrameLayout categoryRoot = (android.widget.FrameLayout) rootView;
      id = R.id.loadingIcon;
      android.widget.ImageView loadingIcon = rootView.findViewById(id);
      if (loadingIcon == null) {
        break missingId;
      }
      id = R.id.loadingText;
      android.widget.TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }
      id = R.id.shimmerView;
      com.facebook.shimmer.ShimmerFrameLayout shimmerView = rootView.findViewById(id);
      if (shimmerView == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.layoutShimmer;
      // Included layouts are looked up as plain View and typed inside their own binding; a missing
      // include breaks out like any other view.
      View layoutShimmerView = rootView.findViewById(id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      shimmerlayout.LayoutShimmerBinding layoutShimmer = shimmerlayout.LayoutShimmerBinding.bind(layoutShimmerView);
      id = R.id.layoutEmpty;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      emptystate.LayoutEmptyStateBinding layoutEmpty = emptystate.LayoutEmptyStateBinding.bind(layoutEmptyView);
      id = R.id.toolbar;
      android.widget.LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.sortIcon;
      android.widget.ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }
      id = R.id.searchIcon;
      android.widget.ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.typeList;
      androidx.recyclerview.widget.RecyclerView typeList = rootView.findViewById(id);
      if (typeList == null) {
        break missingId;
      }
      // categoryRoot and the cast rootView are the same object, passed twice.
      return new FragmentCategoryBinding((android.widget.FrameLayout) rootView, categoryRoot, loadingIcon, loadingText, shimmerView, swipeRefreshLayout, recyclerView, layoutShimmer, layoutEmpty, toolbar, sortIcon, searchIcon, typeList);
    }
    // If the loading views, shimmer, lists, includes and toolbar are all present but sortIcon is
    // absent, id is R.id.sortIcon and the message names it, and later IDs such as searchIcon and
    // typeList are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
