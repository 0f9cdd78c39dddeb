/*
 * Binds the home screen's tree to typed fields. These cover a root frame, a pull-to-refresh
 * container, a nested scroll view, a header with title, icons, a count badge and a notification
 * dot, profile and list shimmer placeholders, a banner list with its indicator row, type and
 * category lists, and included error and empty-state layouts wrapped in their own binding classes.
 * inflate produces the tree and forwards it to bind. bind resolves twenty-two IDs in field
 * declaration order and stops at the first missing one, throwing with that resource's name. The
 * binding is built only when every lookup succeeds, so each public field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root cast rather than from a lookup.
   */
  @NonNull
  public final android.widget.FrameLayout homeRoot;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.LinearLayout header;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  @NonNull
  public final android.widget.ImageView toolbarIcon;

  @NonNull
  public final android.widget.ImageView actionIcon;

  /**
   * Typed as FrameLayout, not ImageView; if the view under this ID is of another type, the
   * assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final android.widget.FrameLayout countIcon;

  @NonNull
  public final android.widget.TextView countText;

  /**
   * Held as a plain View, so callers get only base View methods such as visibility without
   * casting.
   */
  @NonNull
  public final android.view.View notificationBadge;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout profileShimmer;

  @NonNull
  public final android.widget.FrameLayout bannerLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bannerRecycler;

  @NonNull
  public final android.widget.LinearLayout indicatorContainer;

  /**
   * One of three ShimmerFrameLayout fields, along with profileShimmer and loadingLayout; each is a
   * separate view found by its own ID.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView typeRecyclerView;

  @NonNull
  public final android.widget.LinearLayout indicatorLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout loadingLayout;

  /**
   * Wrapper for the included error layout, built by LayoutErrorBinding.bind from the view under
   * R.id.errorLayout.
   */
  @NonNull
  public final com.prilano.flix.databinding.LayoutErrorBinding errorLayout;

  /**
   * Wrapper for the included empty-state layout, built from the view under R.id.emptyLayout.
   */
  @NonNull
  public final emptystate.LayoutEmptyStateBinding emptyLayout;

  /**
   * Takes the root and twenty-three children in field order; bind passes homeRoot and the cast
   * root as the same object.
   */
  private FragmentHomeBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout homeRoot, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.widget.LinearLayout contentLayout, @NonNull android.widget.LinearLayout header, @NonNull android.widget.TextView toolbarTitle, @NonNull android.widget.ImageView toolbarIcon, @NonNull android.widget.ImageView actionIcon, @NonNull android.widget.FrameLayout countIcon, @NonNull android.widget.TextView countText, @NonNull android.view.View notificationBadge, @NonNull android.widget.ProgressBar loadingView, @NonNull com.facebook.shimmer.ShimmerFrameLayout profileShimmer, @NonNull android.widget.FrameLayout bannerLayout, @NonNull androidx.recyclerview.widget.RecyclerView bannerRecycler, @NonNull android.widget.LinearLayout indicatorContainer, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @NonNull androidx.recyclerview.widget.RecyclerView typeRecyclerView, @NonNull android.widget.LinearLayout indicatorLayout, @NonNull androidx.recyclerview.widget.RecyclerView categoryRecyclerView, @NonNull com.facebook.shimmer.ShimmerFrameLayout loadingLayout, @NonNull com.prilano.flix.databinding.LayoutErrorBinding errorLayout, @NonNull emptystate.LayoutEmptyStateBinding emptyLayout) {
    this.rootView = rootView;
    this.homeRoot = homeRoot;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.header = header;
    this.toolbarTitle = toolbarTitle;
    this.toolbarIcon = toolbarIcon;
    this.actionIcon = actionIcon;
    this.countIcon = countIcon;
    this.countText = countText;
    this.notificationBadge = notificationBadge;
    this.loadingView = loadingView;
    this.profileShimmer = profileShimmer;
    this.bannerLayout = bannerLayout;
    this.bannerRecycler = bannerRecycler;
    this.indicatorContainer = indicatorContainer;
    this.shimmerLayout = shimmerLayout;
    this.typeRecyclerView = typeRecyclerView;
    this.indicatorLayout = indicatorLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params, while addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this block straight to the throw,
    // carrying that id.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any ID is checked.
      android.widget.FrameLayout homeRoot = (android.widget.FrameLayout) rootView;
      id = R.id.swipeRefreshLayout;
      // findViewById searches the whole tree under the root, so deep views such as the header
      // icons or banner list are found without walking their containers.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.scrollView;
      androidx.core.widget.NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      android.widget.LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.header;
      android.widget.LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      id = R.id.toolbarTitle;
      android.widget.TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.toolbarIcon;
      android.widget.ImageView toolbarIcon = rootView.findViewById(id);
      if (toolbarIcon == null) {
        break missingId;
      }
      id = R.id.actionIcon;
      android.widget.ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }
      id = R.id.countIcon;
      android.widget.FrameLayout countIcon = rootView.findViewById(id);
      if (countIcon == null) {
        break missingId;
      }
      id = R.id.countText;
      android.widget.TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.notificationBadge;
      android.view.View notificationBadge = rootView.findViewById(id);
      if (notificationBadge == null) {
        break missingId;
      }
      id = R.id.loadingView;
      android.widget.ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.profileShimmer;
      com.facebook.shimmer.ShimmerFrameLayout profileShimmer = rootView.findViewById(id);
      if (profileShimmer == null) {
        break missingId;
      }
      id = R.id.bannerLayout;
      android.widget.FrameLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }
      id = R.id.bannerRecycler;
      androidx.recyclerview.widget.RecyclerView bannerRecycler = rootView.findViewById(id);
      if (bannerRecycler == null) {
        break missingId;
      }
      id = R.id.indicatorContainer;
      android.widget.LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.typeRecyclerView;
      androidx.recyclerview.widget.RecyclerView typeRecyclerView = rootView.findViewById(id);
      if (typeRecyclerView == null) {
        break missingId;
      }
      id = R.id.indicatorLayout;
      android.widget.LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }
      id = R.id.categoryRecyclerView;
      androidx.recyclerview.widget.RecyclerView categoryRecyclerView = rootView.findViewById(id);
      if (categoryRecyclerView == null) {
        break missingId;
      }
      id = R.id.loadingLayout;
      com.facebook.shimmer.ShimmerFrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.errorLayout;
      // Looked up as a plain View, because the included layout is typed inside
      // LayoutErrorBinding.bind, which runs only after this null check.
      View errorLayoutView = rootView.findViewById(id);
      if (errorLayoutView == null) {
        break missingId;
      }
      com.prilano.flix.databinding.LayoutErrorBinding errorLayout = com.prilano.flix.databinding.LayoutErrorBinding.bind(errorLayoutView);
      id = R.id.emptyLayout;
      View emptyLayoutView = rootView.findViewById(id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // The empty-state include is checked last, so a tree missing only this view fails after all
      // twenty-one earlier lookups succeed.
      emptystate.LayoutEmptyStateBinding emptyLayout = emptystate.LayoutEmptyStateBinding.bind(emptyLayoutView);
      // rootView is cast again for the root field, so it and homeRoot refer to the same frame.
      return new FragmentHomeBinding((android.widget.FrameLayout) rootView, homeRoot, swipeRefreshLayout, scrollView, contentLayout, header, toolbarTitle, toolbarIcon, actionIcon, countIcon, countText, notificationBadge, loadingView, profileShimmer, bannerLayout, bannerRecycler, indicatorContainer, shimmerLayout, typeRecyclerView, indicatorLayout, categoryRecyclerView, loadingLayout, errorLayout, emptyLayout);
    }
    // For example, if every view up to countText exists but notificationBadge does not, id is
    // R.id.notificationBadge and the message names that resource; views after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
