/*
 * Gives the video screen typed references to its player and zoom containers, its loading, error
 * and premium overlays, its title and shimmer layout, its recommendation list and that list's
 * error and empty states. Unlike the other bindings in this package, bind runs no presence checks
 * and throws no missing-view error. Instead, the constructor assigns each field straight from
 * findViewById on the whole tree. The recommendations' error block is wrapped in ErrorLayout and
 * the empty state in LayoutEmptyStateBinding, so their children are found inside those blocks.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.prilano.flix.R;
import com.prilano.flix.features.video.presentation.ui.view.CustomMediaPlayerView;
import emptystate.LayoutEmptyStateBinding;

/** View binding of layout/activity_video.xml (VideoActivity). */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout rootContainer;
  @NonNull public final FrameLayout zoomContainer;
  @NonNull public final FrameLayout playerLayout;
  @NonNull public final CustomMediaPlayerView playerSurface;
  @NonNull public final FrameLayout loadingLayout;
  @NonNull public final ProgressBar loadingView;
  @NonNull public final ProgressBar bufferingIndicator;
  @NonNull public final TextView zoomPerc;
  @NonNull public final FrameLayout videoError;
  @NonNull public final ImageView posterView;
  @NonNull public final TextView errorText;
  @NonNull public final Button retryButton;
  @NonNull public final FrameLayout premiumLayout;
  @NonNull public final ImageView posterImage;
  @NonNull public final Button activateButton;
  @NonNull public final TextView videoTitle;
  @NonNull public final ShimmerFrameLayout shimmerPlayer;
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final RecyclerView recommendedList;
  @NonNull public final ErrorLayout errorLayout;
  @NonNull public final LayoutEmptyStateBinding emptyLayout;

  /** The included layout/video_list_error.xml: the recommendations' error text and retry. */
  public static final class ErrorLayout {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView text;
    @NonNull public final Button retry;

    /**
     * text and retry are searched only under this block's root, so views that share those IDs
     * elsewhere on the screen are not picked. The root is dereferenced here, so the errorLayout
     * view has to be present.
     */
    ErrorLayout(@NonNull LinearLayout root) {
      this.root = root;
      this.text = root.findViewById(R.id.text);
      this.retry = root.findViewById(R.id.retry);
    }
  }

  private ActivityVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // rootContainer and rootView hold the same LinearLayout.
    this.rootContainer = rootView;
    // Each lookup searches the whole tree and takes the first view with that ID in traversal
    // order, so an ID repeated in an included layout resolves to whichever copy comes first.
    this.zoomContainer = rootView.findViewById(R.id.zoomContainer);
    this.playerLayout = rootView.findViewById(R.id.playerLayout);
    this.playerSurface = rootView.findViewById(R.id.playerSurface);
    this.loadingLayout = rootView.findViewById(R.id.loadingLayout);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.bufferingIndicator = rootView.findViewById(R.id.bufferingIndicator);
    this.zoomPerc = rootView.findViewById(R.id.zoomPerc);
    this.videoError = rootView.findViewById(R.id.videoError);
    this.posterView = rootView.findViewById(R.id.posterView);
    this.errorText = rootView.findViewById(R.id.errorText);
    this.retryButton = rootView.findViewById(R.id.retryButton);
    this.premiumLayout = rootView.findViewById(R.id.premiumLayout);
    this.posterImage = rootView.findViewById(R.id.posterImage);
    this.activateButton = rootView.findViewById(R.id.activateButton);
    this.videoTitle = rootView.findViewById(R.id.videoTitle);
    this.shimmerPlayer = rootView.findViewById(R.id.shimmerPlayer);
    this.contentLayout = rootView.findViewById(R.id.contentLayout);
    this.recommendedList = rootView.findViewById(R.id.recommendedList);
    // ErrorLayout's constructor needs this cast; a view of another class here throws
    // ClassCastException.
    this.errorLayout = new ErrorLayout((LinearLayout) rootView.findViewById(R.id.errorLayout));
    this.emptyLayout = LayoutEmptyStateBinding.bind(rootView.findViewById(R.id.emptyLayout));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attachToParent true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Only casts the root and runs the constructor; a root that isn't a LinearLayout throws
    // ClassCastException.
    return new ActivityVideoBinding((LinearLayout) rootView);
  }
}
