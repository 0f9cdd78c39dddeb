/*
 * Binds the content area that ActivityMainBinding includes as mainContent: a LinearLayout named
 * liveTvButton with its icon and text, plus an included player block. bind checks liveTvButton,
 * liveTvIcon, liveTvText and layoutPlayer in that order. It then binds the player block through
 * LayoutPlayerBinding, which checks its two skip views. The first missing view at any level ends
 * the bind with a NullPointerException that names its resource.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_main_content.xml. */
public final class LayoutMainContentBinding implements ViewBinding {
  /**
   * Same object as mainContentRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout mainContentRoot;

  /**
   * A LinearLayout rather than a Button; its icon and text are separate fields, found by searching
   * the whole tree rather than only inside this view.
   */
  @NonNull
  public final android.widget.LinearLayout liveTvButton;

  @NonNull
  public final android.widget.ImageView liveTvIcon;

  @NonNull
  public final android.widget.TextView liveTvText;

  @NonNull
  public final com.prilano.flix.databinding.LayoutPlayerBinding layoutPlayer;

  private LayoutMainContentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout mainContentRoot, @NonNull android.widget.LinearLayout liveTvButton, @NonNull android.widget.ImageView liveTvIcon, @NonNull android.widget.TextView liveTvText, @NonNull com.prilano.flix.databinding.LayoutPlayerBinding layoutPlayer) {
    this.rootView = rootView;
    this.mainContentRoot = mainContentRoot;
    this.liveTvButton = liveTvButton;
    this.liveTvIcon = liveTvIcon;
    this.liveTvText = liveTvText;
    this.layoutPlayer = layoutPlayer;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and the parent only
    // lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // id tracks the view under lookup; for example, with liveTvIcon and liveTvText both missing,
    // the message names liveTvIcon, which is checked first.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before any lookup.
      android.widget.LinearLayout mainContentRoot = (android.widget.LinearLayout) rootView;
      id = R.id.liveTvButton;
      android.widget.LinearLayout liveTvButton = rootView.findViewById(id);
      if (liveTvButton == null) {
        break missingId;
      }
      id = R.id.liveTvIcon;
      android.widget.ImageView liveTvIcon = rootView.findViewById(id);
      if (liveTvIcon == null) {
        break missingId;
      }
      id = R.id.liveTvText;
      android.widget.TextView liveTvText = rootView.findViewById(id);
      if (liveTvText == null) {
        break missingId;
      }
      id = R.id.layoutPlayer;
      View layoutPlayerView = rootView.findViewById(id);
      if (layoutPlayerView == null) {
        break missingId;
      }
      // An absent skipPrevious or skipNext throws from LayoutPlayerBinding.bind with that inner
      // ID.
      com.prilano.flix.databinding.LayoutPlayerBinding layoutPlayer = com.prilano.flix.databinding.LayoutPlayerBinding.bind(layoutPlayerView);
      return new LayoutMainContentBinding((android.widget.LinearLayout) rootView, mainContentRoot, liveTvButton, liveTvIcon, liveTvText, layoutPlayer);
    }
    // getResourceName gives the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
