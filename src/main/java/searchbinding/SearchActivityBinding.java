/*
 * Holds the search screen's views in typed fields. The constructor stores each view it is handed
 * without looking anything up, and getRoot returns the constraint layout that contains them.
 */
package searchbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_search.xml, built by its screen after checking that every child view is
 * present (the search icon serves as back button; recyclerView is resultsList).
 */
public final class SearchActivityBinding implements ViewBinding {
  /**
   * This field is private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final emptystate.LayoutEmptyStateBinding emptyState;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultsList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmer;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView typeList;

  @NonNull
  public final View view1;
  /**
   * Nine views fill ten fields, because recyclerView takes the value passed as resultsList instead
   * of a parameter of its own.
   */
  public SearchActivityBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView backButton, @NonNull emptystate.LayoutEmptyStateBinding emptyState, @NonNull androidx.recyclerview.widget.RecyclerView resultsList, @NonNull android.widget.EditText searchInput, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmer, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView typeList, @NonNull View view1) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyState = emptyState;
    this.resultsList = resultsList;
    // Both names refer to one object, so setting an adapter or layout manager through either field
    // affects the same list.
    this.recyclerView = resultsList;
    this.searchInput = searchInput;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.typeList = typeList;
    this.view1 = view1;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
