/*
 * Binds the radio screen layout to typed fields. inflate builds the view tree, and bind checks six
 * children by id in order, stopping at the first one that is absent. The empty state is an
 * included layout: its own binding is built from the view found under R.id.emptyState.
 * recyclerView is a second name for radioList, so either field reaches the same list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/radio.xml. */
public final class RadioBinding implements ViewBinding {
  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout rootAudios;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView radioList;

  @NonNull
  public final emptystate.LayoutEmptyStateBinding emptyState;

  /** Same view as {@link #radioList}. */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private RadioBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout rootAudios, @NonNull android.widget.ImageView backButton, @NonNull android.widget.TextView titleText, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView radioList, @NonNull emptystate.LayoutEmptyStateBinding emptyState) {
    this.rootView = rootView;
    this.rootAudios = rootAudios;
    this.backButton = backButton;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.radioList = radioList;
    this.emptyState = emptyState;
    // Both fields point at the one list found by R.id.radioList, so an adapter set through one is
    // seen through the other.
    this.recyclerView = radioList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching the view happens in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBinding bind(@NonNull View rootView) {
    // Updated before each of the six lookups, so after a break it holds the id that returned null.
    int id;
    missingId: {
      // The root is cast rather than looked up, because the layout's top LinearLayout is itself
      // rootAudios.
      android.widget.LinearLayout rootAudios = (android.widget.LinearLayout) rootView;
      id = R.id.backButton;
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.radioList;
      androidx.recyclerview.widget.RecyclerView radioList = rootView.findViewById(id);
      if (radioList == null) {
        break missingId;
      }
      id = R.id.emptyState;
      // Looked up as a plain View, because only the binding built from it is stored, not the
      // container itself.
      View emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Binding the included layout checks that layout's own children, so it can fail too, even
      // when every id checked above was present.
      emptystate.LayoutEmptyStateBinding emptyState = emptystate.LayoutEmptyStateBinding.bind(emptyStateView);
      // The root is passed both as rootView and, through rootAudios, as the same LinearLayout.
      return new RadioBinding((android.widget.LinearLayout) rootView, rootAudios, backButton, titleText, shimmerLayout, swipeRefresh, radioList, emptyState);
    }
    // For example, a missing swipeRefresh leaves id at R.id.swipeRefresh, and that resource name
    // ends the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
