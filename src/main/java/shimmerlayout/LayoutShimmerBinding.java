/*
 * Binds the shimmer placeholder layout to typed fields. inflate builds the layout, then bind looks
 * up its children and fails fast with the id of the first one that is missing. The root frame
 * fills both rootView and shimmerRoot, because bind casts the root itself rather than searching
 * for it.
 */
package shimmerlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_shimmer.xml. */
public final class LayoutShimmerBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout shimmerRoot;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerView;

  @NonNull
  public final android.widget.TextView errorText;

  private LayoutShimmerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout shimmerRoot, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerView, @NonNull android.widget.TextView errorText) {
    this.rootView = rootView;
    this.shimmerRoot = shimmerRoot;
    this.shimmerView = shimmerView;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached and adds it afterwards, so bind always gets the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      android.widget.FrameLayout shimmerRoot = (android.widget.FrameLayout) rootView;
      id = R.id.shimmerView;
      com.facebook.shimmer.ShimmerFrameLayout shimmerView = rootView.findViewById(id);
      if (shimmerView == null) {
        break missingId;
      }
      id = R.id.errorText;
      android.widget.TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }
      return new LayoutShimmerBinding((android.widget.FrameLayout) rootView, shimmerRoot, shimmerView, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
