/*
 * Gives typed access to the views of the activity_about layout. inflate inflates the layout,
 * attaches it only on request and passes the root to bind. bind finds each required child by id,
 * stops at the first one absent with a NullPointerException naming it, and otherwise builds the
 * binding. The root LinearLayout is stored as both rootView and main, and webView is a second name
 * for the about WebView.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_about.xml. */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.webkit.WebView about;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /** Same view as {@link #about}. */
  @NonNull
  public final android.webkit.WebView webView;

  private ActivityAboutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull android.webkit.WebView about, @NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.main = main;
    this.swipeRefresh = swipeRefresh;
    this.about = about;
    this.progressBar = progressBar;
    // Copies about, so webView and about always refer to the same WebView.
    this.webView = about;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate never attaches; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, which
    // the message below uses.
    missingId: {
      // The root is main; this cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.about;
      android.webkit.WebView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }
      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      return new ActivityAboutBinding((android.widget.LinearLayout) rootView, main, swipeRefresh, about, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
