/*
 * Binds a loading block with two text views, textLoading and textError, under a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind checks textLoading and then textError, and
 * throws a NullPointerException that names the first absent one.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_loading.xml. */
public final class LayoutLoadingBinding implements ViewBinding {
  /**
   * Same object as loadingRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout loadingRoot;

  @NonNull
  public final android.widget.TextView textLoading;

  @NonNull
  public final android.widget.TextView textError;

  private LayoutLoadingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout loadingRoot, @NonNull android.widget.TextView textLoading, @NonNull android.widget.TextView textError) {
    this.rootView = rootView;
    this.loadingRoot = loadingRoot;
    this.textLoading = textLoading;
    this.textError = textError;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and the parent only
    // lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // id keeps the last lookup tried; if both text views are missing, the message names
    // textLoading, as it is checked first.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before any lookup.
      android.widget.LinearLayout loadingRoot = (android.widget.LinearLayout) rootView;
      id = R.id.textLoading;
      android.widget.TextView textLoading = rootView.findViewById(id);
      if (textLoading == null) {
        break missingId;
      }
      id = R.id.textError;
      android.widget.TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }
      return new LayoutLoadingBinding((android.widget.LinearLayout) rootView, loadingRoot, textLoading, textError);
    }
    // getResourceName gives the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
