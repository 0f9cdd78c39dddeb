/*
 * Holds the views of a screen with a coordinator root, a top panel, a bottom sheet and a close
 * button, and stores only what its caller passes in.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_test.xml, built by its screen after checking that every child view is
 * present.
 */
public final class TestLayoutBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.LinearLayout topPanel;
  public TestLayoutBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull android.widget.LinearLayout bottomSheet, @NonNull android.widget.TextView closeButton, @NonNull android.widget.LinearLayout topPanel) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.closeButton = closeButton;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }
}
