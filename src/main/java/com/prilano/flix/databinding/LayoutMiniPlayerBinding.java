/*
 * Binds the mini player that LayoutBottomVisibilityBinding nests as miniPlayer: album art, title
 * and artist texts, a play/pause view and a progress bar under a LinearLayout root. bind checks
 * those five views in that order and throws a NullPointerException that names the first one it
 * cannot find. inflate builds the tree and passes it to bind.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_mini_player.xml. */
public final class LayoutMiniPlayerBinding implements ViewBinding {
  /**
   * Same object as miniPlayerRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout miniPlayerRoot;

  @NonNull
  public final android.widget.ImageView albumArtImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView artistText;

  /**
   * Typed as ImageView, so callers get ImageView methods on it, not Button ones.
   */
  @NonNull
  public final android.widget.ImageView playPauseButton;

  @NonNull
  public final android.widget.ProgressBar progressIndicator;

  private LayoutMiniPlayerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout miniPlayerRoot, @NonNull android.widget.ImageView albumArtImage, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView artistText, @NonNull android.widget.ImageView playPauseButton, @NonNull android.widget.ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.miniPlayerRoot = miniPlayerRoot;
    this.albumArtImage = albumArtImage;
    this.titleText = titleText;
    this.artistText = artistText;
    this.playPauseButton = playPauseButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and the parent only
    // lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerBinding bind(@NonNull View rootView) {
    // id tracks the view under lookup; if titleText and progressIndicator were both missing, only
    // titleText would be reported, as it is checked earlier.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before any lookup.
      android.widget.LinearLayout miniPlayerRoot = (android.widget.LinearLayout) rootView;
      id = R.id.albumArtImage;
      android.widget.ImageView albumArtImage = rootView.findViewById(id);
      if (albumArtImage == null) {
        break missingId;
      }
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.artistText;
      android.widget.TextView artistText = rootView.findViewById(id);
      if (artistText == null) {
        break missingId;
      }
      id = R.id.playPauseButton;
      android.widget.ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }
      id = R.id.progressIndicator;
      android.widget.ProgressBar progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }
      return new LayoutMiniPlayerBinding((android.widget.LinearLayout) rootView, miniPlayerRoot, albumArtImage, titleText, artistText, playPauseButton, progressIndicator);
    }
    // getResourceName gives the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
