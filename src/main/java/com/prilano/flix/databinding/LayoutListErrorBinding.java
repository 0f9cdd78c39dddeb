/*
 * Binds an error block of a text and a retry button under a LinearLayout root. inflate builds the
 * tree and hands it to bind. bind checks errorText and then retryButton, and throws a
 * NullPointerException that names the first one it cannot find.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_list_error.xml. */
public final class LayoutListErrorBinding implements ViewBinding {
  /**
   * Same object as listErrorRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout listErrorRoot;

  @NonNull
  public final android.widget.TextView errorText;

  @NonNull
  public final android.widget.Button retryButton;

  private LayoutListErrorBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout listErrorRoot, @NonNull android.widget.TextView errorText, @NonNull android.widget.Button retryButton) {
    this.rootView = rootView;
    this.listErrorRoot = listErrorRoot;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and the parent only
    // lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListErrorBinding bind(@NonNull View rootView) {
    // id keeps the last lookup tried; with both views absent the message names errorText, since it
    // is tried first.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before either lookup.
      android.widget.LinearLayout listErrorRoot = (android.widget.LinearLayout) rootView;
      id = R.id.errorText;
      android.widget.TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.retryButton;
      android.widget.Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }
      return new LayoutListErrorBinding((android.widget.LinearLayout) rootView, listErrorRoot, errorText, retryButton);
    }
    // getResourceName gives the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
