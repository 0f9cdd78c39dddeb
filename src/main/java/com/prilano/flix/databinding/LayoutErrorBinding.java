/*
 * Binds an error panel that holds a message text and a retry button under a ConstraintLayout root.
 * inflate builds the tree and calls bind. bind looks up errorMessage and then retryButton, and
 * stops at the first absent one with a NullPointerException that carries its resource name.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_error.xml. */
public final class LayoutErrorBinding implements ViewBinding {
  /**
   * Same object as errorContainer.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout errorContainer;

  @NonNull
  public final android.widget.TextView errorMessage;

  @NonNull
  public final android.widget.Button retryButton;

  private LayoutErrorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout errorContainer, @NonNull android.widget.TextView errorMessage, @NonNull android.widget.Button retryButton) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and the parent only
    // lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Records the ID under lookup; if errorMessage and retryButton are both missing, the message
    // names errorMessage because it is checked first.
    int id;
    missingId: {
      // A root that isn't a ConstraintLayout fails here with ClassCastException before any lookup.
      androidx.constraintlayout.widget.ConstraintLayout errorContainer = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
      id = R.id.errorMessage;
      android.widget.TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.retryButton;
      android.widget.Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }
      return new LayoutErrorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, errorContainer, errorMessage, retryButton);
    }
    // Converts the numeric ID into its package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
