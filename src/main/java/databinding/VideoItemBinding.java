/*
 * Binds the video_item layout into one object with a FrameLayout root, also available as
 * container, plus a RoundedImageView poster, a paidBadge ImageView and an overlay ProgressBar.
 * Either inflate overload creates the tree and passes it to bind. bind finds the three children in
 * a fixed order and stops with an exception at the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/video_item.xml. */
public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView poster;

  @NonNull
  public final android.widget.ImageView paidBadge;

  @NonNull
  public final android.widget.ProgressBar overlay;

  /**
   * Private constructor reached only from bind, after all three lookups have succeeded.
   */
  private VideoItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout container, @NonNull com.makeramen.roundedimageview.RoundedImageView poster, @NonNull android.widget.ImageView paidBadge, @NonNull android.widget.ProgressBar overlay) {
    this.rootView = rootView;
    this.container = container;
    this.poster = poster;
    this.paidBadge = paidBadge;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the item's own root; when attachToParent is
    // true the root is added to parent, which must not be null.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      android.widget.FrameLayout container = (android.widget.FrameLayout) rootView;
      // For example, if poster is found but paidBadge is not, id is left at R.id.paidBadge,
      // overlay is never searched and the message names paidBadge.
      id = R.id.poster;
      com.makeramen.roundedimageview.RoundedImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }
      id = R.id.paidBadge;
      android.widget.ImageView paidBadge = rootView.findViewById(id);
      if (paidBadge == null) {
        break missingId;
      }
      id = R.id.overlay;
      android.widget.ProgressBar overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }
      return new VideoItemBinding((android.widget.FrameLayout) rootView, container, poster, paidBadge, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
