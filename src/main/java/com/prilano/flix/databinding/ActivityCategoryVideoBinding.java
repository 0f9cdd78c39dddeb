/*
 * Gives typed access to the views of the activity_category_video layout, including nested bindings
 * for the included empty-state, shimmer and error layouts. inflate inflates without attaching,
 * optionally adds the root to parent, then calls bind. bind looks up each child in a fixed order,
 * binds each include through its own bind on the found view, and throws a NullPointerException
 * naming the first id not found. Several fields are second names for the same objects: videoList
 * and recyclerView for nestedVideoRV, swipeRefresh for categoryVideoSRL, searchResultList and
 * searchRecyclerView for searchResultsRV, and emptyState for emptyLayout.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_category_video.xml. */
public final class ActivityCategoryVideoBinding implements ViewBinding {
  /**
   * rootView and main hold the same LinearLayout; getRoot returns rootView.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.ImageView backIconIV;

  @NonNull
  public final android.widget.TextView tagCategoryNameTV;

  @NonNull
  public final android.widget.LinearLayout searchLinerLayout;

  @NonNull
  public final android.widget.EditText searchBarET;

  /**
   * Found by the shimmerLayout id, distinct from the layoutShimmer include whose binding is below.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout categoryVideoSRL;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView nestedVideoRV;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResultsRV;

  /**
   * Nested binding of the included empty-state layout, made by its own bind from the view with id
   * emptyLayout.
   */
  @NonNull
  public final emptystate.LayoutEmptyStateBinding emptyLayout;

  @NonNull
  public final shimmerlayout.LayoutShimmerBinding layoutShimmer;

  @NonNull
  public final com.prilano.flix.databinding.LayoutErrorBinding errorLayout;

  /** Same view as {@link #nestedVideoRV}. */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView videoList;

  /** Same view as {@link #nestedVideoRV}. */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /** Same view as {@link #categoryVideoSRL}. */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /** Same view as {@link #searchResultsRV}. */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResultList;

  /** Same view as {@link #searchResultsRV}. */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchRecyclerView;

  /** Same view as {@link #emptyLayout}. */
  @NonNull
  public final emptystate.LayoutEmptyStateBinding emptyState;

  private ActivityCategoryVideoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull android.widget.ImageView backIconIV, @NonNull android.widget.TextView tagCategoryNameTV, @NonNull android.widget.LinearLayout searchLinerLayout, @NonNull android.widget.EditText searchBarET, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout categoryVideoSRL, @NonNull androidx.recyclerview.widget.RecyclerView nestedVideoRV, @NonNull androidx.recyclerview.widget.RecyclerView searchResultsRV, @NonNull emptystate.LayoutEmptyStateBinding emptyLayout, @NonNull shimmerlayout.LayoutShimmerBinding layoutShimmer, @NonNull com.prilano.flix.databinding.LayoutErrorBinding errorLayout) {
    this.rootView = rootView;
    this.main = main;
    this.backIconIV = backIconIV;
    this.tagCategoryNameTV = tagCategoryNameTV;
    this.searchLinerLayout = searchLinerLayout;
    this.searchBarET = searchBarET;
    this.shimmerLayout = shimmerLayout;
    this.categoryVideoSRL = categoryVideoSRL;
    this.nestedVideoRV = nestedVideoRV;
    this.searchResultsRV = searchResultsRV;
    this.emptyLayout = emptyLayout;
    this.layoutShimmer = layoutShimmer;
    this.errorLayout = errorLayout;
    // These aliases copy fields set above, so each alias and its source always point to the same
    // object; no extra lookups are done.
    this.videoList = nestedVideoRV;
    this.recyclerView = nestedVideoRV;
    this.swipeRefresh = categoryVideoSRL;
    this.searchResultList = searchResultsRV;
    this.searchRecyclerView = searchResultsRV;
    this.emptyState = emptyLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards when asked; with attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_category_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first absent view, so only that one is reported
    // even if later ones are also absent; for example, if searchBarET is missing, id stays
    // R.id.searchBarET and emptyLayout is never looked up.
    missingId: {
      // The root itself serves as main; if the inflated root is not a LinearLayout this cast
      // throws ClassCastException before any lookup.
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.backIconIV;
      android.widget.ImageView backIconIV = rootView.findViewById(id);
      if (backIconIV == null) {
        break missingId;
      }
      id = R.id.tagCategoryNameTV;
      android.widget.TextView tagCategoryNameTV = rootView.findViewById(id);
      if (tagCategoryNameTV == null) {
        break missingId;
      }
      id = R.id.searchLinerLayout;
      android.widget.LinearLayout searchLinerLayout = rootView.findViewById(id);
      if (searchLinerLayout == null) {
        break missingId;
      }
      id = R.id.searchBarET;
      android.widget.EditText searchBarET = rootView.findViewById(id);
      if (searchBarET == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.categoryVideoSRL;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout categoryVideoSRL = rootView.findViewById(id);
      if (categoryVideoSRL == null) {
        break missingId;
      }
      id = R.id.nestedVideoRV;
      androidx.recyclerview.widget.RecyclerView nestedVideoRV = rootView.findViewById(id);
      if (nestedVideoRV == null) {
        break missingId;
      }
      id = R.id.searchResultsRV;
      androidx.recyclerview.widget.RecyclerView searchResultsRV = rootView.findViewById(id);
      if (searchResultsRV == null) {
        break missingId;
      }
      id = R.id.emptyLayout;
      // An include is found as a plain View and checked for null before it is handed to
      // LayoutEmptyStateBinding.bind, so a missing include is reported here by its own id.
      View emptyLayoutView = rootView.findViewById(id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      emptystate.LayoutEmptyStateBinding emptyLayout = emptystate.LayoutEmptyStateBinding.bind(emptyLayoutView);
      id = R.id.layoutShimmer;
      View layoutShimmerView = rootView.findViewById(id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      shimmerlayout.LayoutShimmerBinding layoutShimmer = shimmerlayout.LayoutShimmerBinding.bind(layoutShimmerView);
      id = R.id.errorLayout;
      View errorLayoutView = rootView.findViewById(id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // errorLayout is the last lookup; reaching the constructor means every required view and
      // include was found.
      com.prilano.flix.databinding.LayoutErrorBinding errorLayout = com.prilano.flix.databinding.LayoutErrorBinding.bind(errorLayoutView);
      return new ActivityCategoryVideoBinding((android.widget.LinearLayout) rootView, main, backIconIV, tagCategoryNameTV, searchLinerLayout, searchBarET, shimmerLayout, categoryVideoSRL, nestedVideoRV, searchResultsRV, emptyLayout, layoutShimmer, errorLayout);
    }
    // id holds the failed lookup's id; getResourceName turns it into a full resource name, for
    // example one ending in id/searchBarET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
