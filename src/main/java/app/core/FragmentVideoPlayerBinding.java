/*
 * Wraps the video player screen's view tree in an object whose public final fields point at its
 * child views, so a screen can use them without its own lookups. inflate builds the tree from
 * fragment_video_player, optionally adds it to a parent, and passes it to bind. bind resolves
 * every child id, then either returns a new binding or throws naming the id that failed. The root
 * LinearLayout is held twice, privately for getRoot and publicly as videoPlayerRoot.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/fragment_video_player.xml. */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout videoPlayerRoot;

  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.TextView txtCategoryName;

  @NonNull
  public final android.widget.TextView txtChannelName;

  @NonNull
  public final android.widget.FrameLayout rlPlayer;

  @NonNull
  public final androidx.media3.ui.PlayerView pvMain;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.LinearLayout clError;

  @NonNull
  public final android.widget.ImageView ivImageErr;

  @NonNull
  public final android.widget.TextView tvTextErr;

  @NonNull
  public final android.widget.Button btnErrReplay;

  /**
   * Private, so bind is the only way in: by the time this runs every child argument has passed its
   * null check and the root has been cast.
   */
  private FragmentVideoPlayerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout videoPlayerRoot, @NonNull android.widget.ImageView btnBack, @NonNull android.widget.TextView txtCategoryName, @NonNull android.widget.TextView txtChannelName, @NonNull android.widget.FrameLayout rlPlayer, @NonNull androidx.media3.ui.PlayerView pvMain, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.LinearLayout clError, @NonNull android.widget.ImageView ivImageErr, @NonNull android.widget.TextView tvTextErr, @NonNull android.widget.Button btnErrReplay) {
    this.rootView = rootView;
    this.videoPlayerRoot = videoPlayerRoot;
    this.btnBack = btnBack;
    this.txtCategoryName = txtCategoryName;
    this.txtChannelName = txtChannelName;
    this.rlPlayer = rlPlayer;
    this.pvMain = pvMain;
    this.progressBar = progressBar;
    this.clError = clError;
    this.ivImageErr = ivImageErr;
    this.tvTextErr = tvTextErr;
    this.btnErrReplay = btnErrReplay;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and layout_* attributes on the layout's root
    // element are not turned into LayoutParams because there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, only supplies LayoutParams, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent with true fails here with
      // NullPointerException before any child is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // single throw after it reports exactly that view. For example, a layout lacking
    // txtChannelName stops at the third check and reports that id.
    missingId: {
      // The root itself is the videoPlayerRoot view; a root that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-view error.
      android.widget.LinearLayout videoPlayerRoot = (android.widget.LinearLayout) rootView;
      id = R.id.btnBack;
      android.widget.ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.txtCategoryName;
      android.widget.TextView txtCategoryName = rootView.findViewById(id);
      if (txtCategoryName == null) {
        break missingId;
      }
      id = R.id.txtChannelName;
      android.widget.TextView txtChannelName = rootView.findViewById(id);
      if (txtChannelName == null) {
        break missingId;
      }
      id = R.id.rlPlayer;
      android.widget.FrameLayout rlPlayer = rootView.findViewById(id);
      if (rlPlayer == null) {
        break missingId;
      }
      id = R.id.pvMain;
      androidx.media3.ui.PlayerView pvMain = rootView.findViewById(id);
      if (pvMain == null) {
        break missingId;
      }
      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.clError;
      android.widget.LinearLayout clError = rootView.findViewById(id);
      if (clError == null) {
        break missingId;
      }
      id = R.id.ivImageErr;
      android.widget.ImageView ivImageErr = rootView.findViewById(id);
      if (ivImageErr == null) {
        break missingId;
      }
      id = R.id.tvTextErr;
      android.widget.TextView tvTextErr = rootView.findViewById(id);
      if (tvTextErr == null) {
        break missingId;
      }
      id = R.id.btnErrReplay;
      android.widget.Button btnErrReplay = rootView.findViewById(id);
      if (btnErrReplay == null) {
        break missingId;
      }
      return new FragmentVideoPlayerBinding((android.widget.LinearLayout) rootView, videoPlayerRoot, btnBack, txtCategoryName, txtChannelName, rlPlayer, pvMain, progressBar, clError, ivImageErr, tvTextErr, btnErrReplay);
    }
    // getResourceName yields the full "package:id/name" form of the id that failed, which becomes
    // the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
