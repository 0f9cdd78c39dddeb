/*
 * Binds fragment_category_video to typed fields. The inflate overloads create the view tree and
 * pass its root to bind, which looks up eight children by id, in field order, and throws at the
 * first one that is absent. The root LinearLayout is cast rather than looked up, and is exposed
 * both through getRoot and as categoryVideoRoot. The layout holds two shimmer containers and two
 * recycler views; each one has its own id and field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/fragment_category_video.xml. */
public final class FragmentCategoryVideoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout categoryVideoRoot;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The first of the two shimmer containers; shimmerLayout below is a separate view with a
   * separate id.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerCategories;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout linearLayout;

  @NonNull
  public final android.widget.TextView errorText;

  private FragmentCategoryVideoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout categoryVideoRoot, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull android.widget.TextView title, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer, @NonNull androidx.recyclerview.widget.RecyclerView recyclerCategories, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.LinearLayout linearLayout, @NonNull android.widget.TextView errorText) {
    this.rootView = rootView;
    this.categoryVideoRoot = categoryVideoRoot;
    this.appBarLayout = appBarLayout;
    this.title = title;
    this.shimmerViewContainer = shimmerViewContainer;
    this.recyclerCategories = recyclerCategories;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false takes layout params from it, while the actual
    // add is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_category_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryVideoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Each null result breaks out of this labeled block, skips the constructor and reaches the
    // error path below it.
    missingId: {
      // A root of another type fails this cast with ClassCastException before any lookup runs.
      android.widget.LinearLayout categoryVideoRoot = (android.widget.LinearLayout) rootView;
      id = R.id.appBarLayout;
      com.google.android.material.appbar.AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.shimmerViewContainer;
      com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }
      id = R.id.recyclerCategories;
      androidx.recyclerview.widget.RecyclerView recyclerCategories = rootView.findViewById(id);
      if (recyclerCategories == null) {
        break missingId;
      }
      // Looked up by its own id, distinct from shimmerViewContainer, so the two loading
      // placeholders are never confused.
      id = R.id.shimmerLayout;
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // Distinct from recyclerCategories above; each list is found by its own id.
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.linearLayout;
      android.widget.LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }
      id = R.id.errorText;
      android.widget.TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }
      // Reached only when all eight lookups returned a view. The root is passed twice, as rootView
      // and as categoryVideoRoot.
      return new FragmentCategoryVideoBinding((android.widget.LinearLayout) rootView, categoryVideoRoot, appBarLayout, title, shimmerViewContainer, recyclerCategories, shimmerLayout, recyclerView, linearLayout, errorText);
    }
    // If errorText alone was absent, id is R.id.errorText here, and the thrown message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
