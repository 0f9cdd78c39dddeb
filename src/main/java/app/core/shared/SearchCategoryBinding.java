package app.core.shared;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/item_category.xml, built by its screen after checking that every child view is
 * present; itemView is the root again and kind the merged binding's case number.
 */
public final class SearchCategoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imgTick;

  @NonNull
  public final android.widget.TextView category;
  /**
   * Looks up nothing itself: the caller must already have found every child view.
   */
  public SearchCategoryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imgTick, @NonNull View itemView, @NonNull android.widget.TextView category, int kind) {
    this.rootView = rootView;
    this.imgTick = imgTick;
    this.category = category;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }
}
