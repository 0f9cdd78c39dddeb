/*
 * Holds the views of the item detail bottom sheet: a rounded image, a header, a title, a progress
 * bar and a list. The constructor stores what its caller passes and does no lookup of its own.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bottom_sheet_item_detail.xml, built by its screen after checking that every child view is
 * present; kind is the merged binding's case number and is not needed here.
 */
public final class BottomSheetItemDetailBinding implements ViewBinding {
  /**
   * getRoot returns this frame, typed narrower than ViewBinding's View, so callers need no cast.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView imageView;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Refers to the same RecyclerView as recyclerView, so both names reach one list, and a change
   * made through either shows in the other.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAllList;
  public BottomSheetItemDetailBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.makeramen.roundedimageview.RoundedImageView imageView, @NonNull android.widget.LinearLayout headerLayout, @NonNull android.widget.TextView titleView, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int kind) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rvAllList = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }
}
