/*
 * Gives typed access to the views of the activity_check_list layout: inflate inflates without
 * attaching, optionally adds the root to parent, then calls bind, which finds front, recyclerview
 * and progress by id in that order and throws a NullPointerException naming the first one absent.
 * The root LinearLayout is kept as both rootView and main.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_check_list.xml. */
public final class ActivityCheckListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout main;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final android.view.View front;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.ProgressBar progress;

  private ActivityCheckListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull android.view.View front, @NonNull androidx.recyclerview.widget.RecyclerView recyclerview, @NonNull android.widget.ProgressBar progress) {
    this.rootView = rootView;
    this.main = main;
    this.front = front;
    this.recyclerview = recyclerview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards when asked; parent must then be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckListBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out with id still naming that view; for example, a missing
    // recyclerview leaves id as R.id.recyclerview, and progress is never looked up.
    missingId: {
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.front;
      android.view.View front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      androidx.recyclerview.widget.RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.progress;
      android.widget.ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      return new ActivityCheckListBinding((android.widget.LinearLayout) rootView, main, front, recyclerview, progress);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
