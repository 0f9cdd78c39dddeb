/*
 * Binds the player block that LayoutMainContentBinding nests as layoutPlayer, which holds
 * skipPrevious and skipNext image views under a LinearLayout root. bind checks them in that order
 * and throws a NullPointerException that names the first absent one. inflate builds the tree and
 * passes it to bind.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_player.xml. */
public final class LayoutPlayerBinding implements ViewBinding {
  /**
   * Same object as playerRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout playerRoot;

  @NonNull
  public final android.widget.ImageView skipPrevious;

  @NonNull
  public final android.widget.ImageView skipNext;

  private LayoutPlayerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout playerRoot, @NonNull android.widget.ImageView skipPrevious, @NonNull android.widget.ImageView skipNext) {
    this.rootView = rootView;
    this.playerRoot = playerRoot;
    this.skipPrevious = skipPrevious;
    this.skipNext = skipNext;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and the parent only
    // lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBinding bind(@NonNull View rootView) {
    // id keeps the last lookup tried; if both views are missing, the message names skipPrevious,
    // since it is checked first.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before any lookup.
      android.widget.LinearLayout playerRoot = (android.widget.LinearLayout) rootView;
      id = R.id.skipPrevious;
      android.widget.ImageView skipPrevious = rootView.findViewById(id);
      if (skipPrevious == null) {
        break missingId;
      }
      id = R.id.skipNext;
      android.widget.ImageView skipNext = rootView.findViewById(id);
      if (skipNext == null) {
        break missingId;
      }
      return new LayoutPlayerBinding((android.widget.LinearLayout) rootView, playerRoot, skipPrevious, skipNext);
    }
    // getResourceName gives the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
