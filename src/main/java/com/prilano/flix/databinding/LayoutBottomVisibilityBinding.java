/*
 * Binds the bottom area that ActivityMainBinding includes as bottomVisibility, whose single
 * required child is the mini player. bind confirms that miniPlayer exists and binds it through
 * LayoutMiniPlayerBinding, which checks the five mini-player views in turn. A missing view at
 * either level stops the bind with a NullPointerException that names its resource.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_bottom_visibility.xml. */
public final class LayoutBottomVisibilityBinding implements ViewBinding {
  /**
   * Same object as bottomVisibilityRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout bottomVisibilityRoot;

  @NonNull
  public final com.prilano.flix.databinding.LayoutMiniPlayerBinding miniPlayer;

  private LayoutBottomVisibilityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout bottomVisibilityRoot, @NonNull com.prilano.flix.databinding.LayoutMiniPlayerBinding miniPlayer) {
    this.rootView = rootView;
    this.bottomVisibilityRoot = bottomVisibilityRoot;
    this.miniPlayer = miniPlayer;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand if asked, so the returned root is this layout rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomVisibilityBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the thrown message can name it; at this level only
    // miniPlayer can be reported.
    int id;
    missingId: {
      android.widget.LinearLayout bottomVisibilityRoot = (android.widget.LinearLayout) rootView;
      id = R.id.miniPlayer;
      View miniPlayerView = rootView.findViewById(id);
      if (miniPlayerView == null) {
        break missingId;
      }
      // An inner miss, such as an absent playPauseButton, throws from LayoutMiniPlayerBinding.bind
      // with that inner ID.
      com.prilano.flix.databinding.LayoutMiniPlayerBinding miniPlayer = com.prilano.flix.databinding.LayoutMiniPlayerBinding.bind(miniPlayerView);
      return new LayoutBottomVisibilityBinding((android.widget.LinearLayout) rootView, bottomVisibilityRoot, miniPlayer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
