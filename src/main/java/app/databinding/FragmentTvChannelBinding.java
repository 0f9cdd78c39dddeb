/*
 * Wraps the TV channel screen's views: a refresh container, a header with avatar and notification
 * bell, several RecyclerViews, loading indicators, and three included sub-layouts. bind checks
 * each plain child by id. For each included layout it finds the include's root view, passes it to
 * that layout's own binding class and keeps the nested binding as a field. Instances come only
 * from bind, reached directly or via inflate, and any missing id ends in one NullPointerException
 * naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/fragment_tv_channel.xml. */
public final class FragmentTvChannelBinding implements ViewBinding {
  /**
   * The FrameLayout root, the same object as tvChannelRoot.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout tvChannelRoot;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.LinearLayout tvHeader;

  @NonNull
  public final android.widget.ImageView userAvatar;

  @NonNull
  public final android.widget.FrameLayout notificationBell;

  @NonNull
  public final android.widget.ImageView countIcon;

  @NonNull
  public final android.widget.TextView countText;

  /**
   * Typed as plain View, so a view of any class can fill this id.
   */
  @NonNull
  public final android.view.View notificationBadge;

  /**
   * There are four RecyclerView fields in total: recyclerView1, typeRecyclerView,
   * categoryRecyclerView and recyclerView, each checked by its own id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView1;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView typeRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmer;

  @NonNull
  public final android.widget.LinearLayout tvLoadingLayout;

  @NonNull
  public final android.widget.ImageView ivLoading;

  @NonNull
  public final android.widget.TextView tvLoading;

  /**
   * Nested bindings: each wraps an included layout and exposes that layout's children through its
   * own fields rather than through this class.
   */
  @NonNull
  public final com.prilano.flix.databinding.LayoutLoadingBinding loadingLayout;

  @NonNull
  public final emptystate.LayoutEmptyStateBinding emptyState;

  @NonNull
  public final com.prilano.flix.databinding.LayoutLoginPromptBinding loginPrompt;

  /**
   * Private; only bind calls it, passing the root twice, as rootView and as tvChannelRoot.
   */
  private FragmentTvChannelBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout tvChannelRoot, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.LinearLayout tvHeader, @NonNull android.widget.ImageView userAvatar, @NonNull android.widget.FrameLayout notificationBell, @NonNull android.widget.ImageView countIcon, @NonNull android.widget.TextView countText, @NonNull android.view.View notificationBadge, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView1, @NonNull androidx.recyclerview.widget.RecyclerView typeRecyclerView, @NonNull androidx.recyclerview.widget.RecyclerView categoryRecyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmer, @NonNull android.widget.LinearLayout tvLoadingLayout, @NonNull android.widget.ImageView ivLoading, @NonNull android.widget.TextView tvLoading, @NonNull com.prilano.flix.databinding.LayoutLoadingBinding loadingLayout, @NonNull emptystate.LayoutEmptyStateBinding emptyState, @NonNull com.prilano.flix.databinding.LayoutLoginPromptBinding loginPrompt) {
    this.rootView = rootView;
    this.tvChannelRoot = tvChannelRoot;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvHeader = tvHeader;
    this.userAvatar = userAvatar;
    this.notificationBell = notificationBell;
    this.countIcon = countIcon;
    this.countText = countText;
    this.notificationBadge = notificationBadge;
    this.recyclerView1 = recyclerView1;
    this.typeRecyclerView = typeRecyclerView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.tvLoadingLayout = tvLoadingLayout;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
    this.loadingLayout = loadingLayout;
    this.emptyState = emptyState;
    this.loginPrompt = loginPrompt;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without parent-generated LayoutParams. Callers
    // that need the layout root's layout_* attributes applied pass a parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives this layout's own root; the parent, if any,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tv_channel, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvChannelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared throw with id set to
    // the view that was missing.
    missingId: {
      // The root is tvChannelRoot itself; a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      android.widget.FrameLayout tvChannelRoot = (android.widget.FrameLayout) rootView;
      id = R.id.swipeRefreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.tvHeader;
      android.widget.LinearLayout tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }
      id = R.id.userAvatar;
      android.widget.ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }
      id = R.id.notificationBell;
      android.widget.FrameLayout notificationBell = rootView.findViewById(id);
      if (notificationBell == null) {
        break missingId;
      }
      id = R.id.countIcon;
      android.widget.ImageView countIcon = rootView.findViewById(id);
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
      id = R.id.recyclerView1;
      androidx.recyclerview.widget.RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }
      id = R.id.typeRecyclerView;
      androidx.recyclerview.widget.RecyclerView typeRecyclerView = rootView.findViewById(id);
      if (typeRecyclerView == null) {
        break missingId;
      }
      id = R.id.categoryRecyclerView;
      androidx.recyclerview.widget.RecyclerView categoryRecyclerView = rootView.findViewById(id);
      if (categoryRecyclerView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.shimmer;
      com.facebook.shimmer.ShimmerFrameLayout shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }
      id = R.id.tvLoadingLayout;
      android.widget.LinearLayout tvLoadingLayout = rootView.findViewById(id);
      if (tvLoadingLayout == null) {
        break missingId;
      }
      id = R.id.ivLoading;
      android.widget.ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }
      id = R.id.tvLoading;
      android.widget.TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }
      id = R.id.loadingLayout;
      // For an include, the view with this id is the included layout's root, so it is fetched as a
      // plain View and checked for null before being bound.
      View loadingLayoutView = rootView.findViewById(id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The included root is passed to that layout's own bind, which resolves its children. This
      // happens before emptyState is looked up, so the checks run strictly in field order.
      com.prilano.flix.databinding.LayoutLoadingBinding loadingLayout = com.prilano.flix.databinding.LayoutLoadingBinding.bind(loadingLayoutView);
      id = R.id.emptyState;
      View emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Same two-step pattern for the empty-state include: presence checked here by id, children
      // resolved by its own binding class.
      emptystate.LayoutEmptyStateBinding emptyState = emptystate.LayoutEmptyStateBinding.bind(emptyStateView);
      id = R.id.loginPrompt;
      View loginPromptView = rootView.findViewById(id);
      if (loginPromptView == null) {
        break missingId;
      }
      // Last lookup; once it succeeds every field is known to be non-null.
      com.prilano.flix.databinding.LayoutLoginPromptBinding loginPrompt = com.prilano.flix.databinding.LayoutLoginPromptBinding.bind(loginPromptView);
      return new FragmentTvChannelBinding((android.widget.FrameLayout) rootView, tvChannelRoot, swipeRefreshLayout, tvHeader, userAvatar, notificationBell, countIcon, countText, notificationBadge, recyclerView1, typeRecyclerView, categoryRecyclerView, recyclerView, shimmer, tvLoadingLayout, ivLoading, tvLoading, loadingLayout, emptyState, loginPrompt);
    }
    // getResourceName turns the failing id into "package:id/name"; for example, an absent
    // loginPrompt include is reported under that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
