package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_help.xml, built by its screen after checking that every child view is
 * present; kind is the merged binding's case number and is not needed here.
 */
public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.LinearLayout firstOption;

  @NonNull
  public final android.widget.LinearLayout secondOption;

  @NonNull
  public final android.widget.LinearLayout contentView;
  /**
   * The caller has already checked that each view exists, so this constructor stores them as
   * given, without null checks.
   */
  public ActivityHelpBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.LinearLayout firstOption, @NonNull android.widget.LinearLayout secondOption, @NonNull android.widget.LinearLayout contentView, int kind) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.contentView = contentView;
  }

  /**
   * Narrows ViewBinding's View return type to the ConstraintLayout root.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
