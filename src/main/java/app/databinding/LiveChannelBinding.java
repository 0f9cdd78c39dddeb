/*
 * Wraps the views of the live_channel layout. These cover a player area with a custom player view,
 * a shimmer placeholder, a poster with a play button and an error panel with retry, plus progress
 * indicators and the channel title and name. Below them sit controls with a sync container and
 * search field, two RecyclerViews, and two included layouts for the recommended list's error and
 * empty states. bind looks up each child in field order, wraps the two includes in their own
 * binding classes, and either constructs the binding or throws naming the first missing id.
 * inflate only creates the tree and defers to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/live_channel.xml. */
public final class LiveChannelBinding implements ViewBinding {
  /**
   * The root LinearLayout, held a second time as videoContainer.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout videoContainer;

  @NonNull
  public final android.widget.FrameLayout playerContainer;

  /**
   * Its id must resolve to a CustomMediaPlayerView for the lookup in bind to succeed.
   */
  @NonNull
  public final com.prilano.flix.features.video.presentation.ui.view.CustomMediaPlayerView playerView;

  /**
   * One of two ShimmerFrameLayout fields; shimmerLayout is the other, and each is looked up by its
   * own id.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerPlayer;

  @NonNull
  public final android.widget.LinearLayout posterLayout;

  @NonNull
  public final android.widget.ImageView posterImage;

  @NonNull
  public final android.widget.Button posterPlayButton;

  @NonNull
  public final android.widget.LinearLayout errorView;

  @NonNull
  public final android.widget.ImageView errorImage;

  @NonNull
  public final android.widget.TextView errorMessage;

  @NonNull
  public final android.widget.Button retryButton;

  /**
   * progressBar and pbar are ProgressBar widgets, whereas progress is bound as an ImageView.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.ImageView progress;

  @NonNull
  public final android.widget.ProgressBar pbar;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView channelName;

  @NonNull
  public final android.widget.LinearLayout controls;

  @NonNull
  public final android.widget.LinearLayout syncContainer;

  @NonNull
  public final android.widget.EditText searchEditText;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  /**
   * recyclerView and recommendedList are separate RecyclerViews, each with its own id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recommendedList;

  /**
   * Nested bindings for included layouts; their children are reached through these objects'
   * fields, not through this class.
   */
  @NonNull
  public final com.prilano.flix.databinding.LayoutListErrorBinding recommendedError;

  @NonNull
  public final emptystate.LayoutEmptyStateBinding recommendedEmpty;

  /**
   * Private; bind passes the root twice, as rootView and videoContainer, so the two fields always
   * refer to the same LinearLayout.
   */
  private LiveChannelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout videoContainer, @NonNull android.widget.FrameLayout playerContainer, @NonNull com.prilano.flix.features.video.presentation.ui.view.CustomMediaPlayerView playerView, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerPlayer, @NonNull android.widget.LinearLayout posterLayout, @NonNull android.widget.ImageView posterImage, @NonNull android.widget.Button posterPlayButton, @NonNull android.widget.LinearLayout errorView, @NonNull android.widget.ImageView errorImage, @NonNull android.widget.TextView errorMessage, @NonNull android.widget.Button retryButton, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.ImageView progress, @NonNull android.widget.ProgressBar pbar, @NonNull android.widget.LinearLayout contentLayout, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView channelName, @NonNull android.widget.LinearLayout controls, @NonNull android.widget.LinearLayout syncContainer, @NonNull android.widget.EditText searchEditText, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recommendedList, @NonNull com.prilano.flix.databinding.LayoutListErrorBinding recommendedError, @NonNull emptystate.LayoutEmptyStateBinding recommendedEmpty) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.shimmerPlayer = shimmerPlayer;
    this.posterLayout = posterLayout;
    this.posterImage = posterImage;
    this.posterPlayButton = posterPlayButton;
    this.errorView = errorView;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
    this.progressBar = progressBar;
    this.progress = progress;
    this.pbar = pbar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.channelName = channelName;
    this.controls = controls;
    this.syncContainer = syncContainer;
    this.searchEditText = searchEditText;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.recommendedList = recommendedList;
    this.recommendedError = recommendedError;
    this.recommendedEmpty = recommendedEmpty;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returned as LinearLayout; it is the same object as videoContainer.
    return rootView;
  }

  @NonNull
  public static LiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the tree is built standalone, with no LayoutParams generated for
    // its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned value is this layout's root, which is what bind
    // requires; the parent only informs the root's LayoutParams.
    View root = inflater.inflate(R.layout.live_channel, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChannelBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out with id still naming that view. Checks run top to
    // bottom, so if both posterImage and retryButton were absent, only posterImage would be
    // reported.
    missingId: {
      // Casting the root to LinearLayout throws ClassCastException, outside the missing-view path,
      // if the layout's root is some other class.
      android.widget.LinearLayout videoContainer = (android.widget.LinearLayout) rootView;
      id = R.id.playerContainer;
      android.widget.FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }
      id = R.id.playerView;
      // The result of findViewById is cast to the declared type on assignment. A view of another
      // class under this id therefore throws ClassCastException rather than being reported
      // missing.
      com.prilano.flix.features.video.presentation.ui.view.CustomMediaPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.shimmerPlayer;
      com.facebook.shimmer.ShimmerFrameLayout shimmerPlayer = rootView.findViewById(id);
      if (shimmerPlayer == null) {
        break missingId;
      }
      id = R.id.posterLayout;
      android.widget.LinearLayout posterLayout = rootView.findViewById(id);
      if (posterLayout == null) {
        break missingId;
      }
      id = R.id.posterImage;
      android.widget.ImageView posterImage = rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }
      id = R.id.posterPlayButton;
      android.widget.Button posterPlayButton = rootView.findViewById(id);
      if (posterPlayButton == null) {
        break missingId;
      }
      id = R.id.errorView;
      android.widget.LinearLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.errorImage;
      android.widget.ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }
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
      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progress;
      android.widget.ImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.pbar;
      android.widget.ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      android.widget.LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.channelName;
      android.widget.TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }
      id = R.id.controls;
      android.widget.LinearLayout controls = rootView.findViewById(id);
      if (controls == null) {
        break missingId;
      }
      id = R.id.syncContainer;
      android.widget.LinearLayout syncContainer = rootView.findViewById(id);
      if (syncContainer == null) {
        break missingId;
      }
      id = R.id.searchEditText;
      android.widget.EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.recommendedList;
      androidx.recyclerview.widget.RecyclerView recommendedList = rootView.findViewById(id);
      if (recommendedList == null) {
        break missingId;
      }
      id = R.id.recommendedError;
      // The include's root is first fetched as a plain View, so a missing include is reported
      // under its own id before any of its children are checked.
      View recommendedErrorView = rootView.findViewById(id);
      if (recommendedErrorView == null) {
        break missingId;
      }
      // LayoutListErrorBinding.bind resolves the included layout's children starting from this
      // root.
      com.prilano.flix.databinding.LayoutListErrorBinding recommendedError = com.prilano.flix.databinding.LayoutListErrorBinding.bind(recommendedErrorView);
      id = R.id.recommendedEmpty;
      View recommendedEmptyView = rootView.findViewById(id);
      if (recommendedEmptyView == null) {
        break missingId;
      }
      // Same two-step pattern for the empty-state include, the last lookup before construction.
      emptystate.LayoutEmptyStateBinding recommendedEmpty = emptystate.LayoutEmptyStateBinding.bind(recommendedEmptyView);
      // Reached only when every lookup above has returned a view.
      return new LiveChannelBinding((android.widget.LinearLayout) rootView, videoContainer, playerContainer, playerView, shimmerPlayer, posterLayout, posterImage, posterPlayButton, errorView, errorImage, errorMessage, retryButton, progressBar, progress, pbar, contentLayout, titleText, channelName, controls, syncContainer, searchEditText, shimmerLayout, recyclerView, recommendedList, recommendedError, recommendedEmpty);
    }
    // getResourceName converts the failing id into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
