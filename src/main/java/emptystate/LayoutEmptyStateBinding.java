/*
 * View binding for the empty-state layout: inflate builds the view tree and hands it to bind,
 * which looks up the required text view and wraps the root ConstraintLayout.
 */
package emptystate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_empty_state.xml. */
public final class LayoutEmptyStateBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView emptyText;

  /** Same view as {@link #rootLayout}. */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout emptyStateLayout;

  /** Same view as {@link #rootLayout}. */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout emptyContainer;

  /**
   * The root is also exposed as rootLayout, emptyStateLayout and emptyContainer, so all three
   * fields refer to the same view.
   */
  private LayoutEmptyStateBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull android.widget.TextView emptyText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    this.emptyStateLayout = rootLayout;
    this.emptyContainer = rootLayout;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which is then added by
    // hand; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Each required view leaves this block with break when it is absent; id then holds the missing
    // one.
    missingId: {
      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
      id = R.id.emptyText;
      android.widget.TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }
      return new LayoutEmptyStateBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, rootLayout, emptyText);
    }
    // Resolves the missing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
