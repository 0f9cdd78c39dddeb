/*
 * Binds the search_activity layout into one object: a LinearLayout root, also exposed as main, and
 * eleven child views, which are six ImageViews, two ProgressBars, a TextView, a RecyclerView and a
 * nested LinearLayout. inflate builds the tree and delegates to bind, which finds each child id in
 * declaration order and passes the results to the private constructor. The references are final,
 * so the binding stays tied to the one tree it was built from. A missing id ends binding with an
 * exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/search_activity.xml. */
public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * actionButton, playButton, previousButton and nextButton are ImageViews, not Buttons, so click
   * listeners go on the image views themselves.
   */
  @NonNull
  public final android.widget.ImageView actionButton;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.ImageView playButton;

  @NonNull
  public final android.widget.ImageView imageView;

  /**
   * loadingProgress and progressBar are two separate ProgressBars bound under distinct ids, so
   * callers must pick the right one.
   */
  @NonNull
  public final android.widget.ProgressBar loadingProgress;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView radioList;

  /**
   * A plain LinearLayout, not a RecyclerView like radioList above.
   */
  @NonNull
  public final android.widget.LinearLayout itemsList;

  @NonNull
  public final android.widget.ImageView previousButton;

  @NonNull
  public final android.widget.ImageView nextButton;

  /**
   * Private; only bind creates instances. Six parameters are ImageViews, so keep call order and
   * assignment order matched or a field gets the wrong view.
   */
  private SearchActivityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull android.widget.TextView titleText, @NonNull android.widget.ImageView actionButton, @NonNull android.widget.ImageView coverImage, @NonNull android.widget.ImageView playButton, @NonNull android.widget.ImageView imageView, @NonNull android.widget.ProgressBar loadingProgress, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView radioList, @NonNull android.widget.LinearLayout itemsList, @NonNull android.widget.ImageView previousButton, @NonNull android.widget.ImageView nextButton) {
    this.rootView = rootView;
    this.main = main;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.imageView = imageView;
    this.loadingProgress = loadingProgress;
    this.progressBar = progressBar;
    this.radioList = radioList;
    this.itemsList = itemsList;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns this layout's root, which bind needs;
    // when attachToParent is true the root is added by hand below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the main field as well, so it must be a LinearLayout or this cast throws
      // before any lookup.
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.actionButton;
      android.widget.ImageView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.coverImage;
      android.widget.ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.playButton;
      android.widget.ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }
      // Fifth of eleven lookups; if imageView were missing, four lookups would have run, the last
      // six would be skipped, and the message would name imageView.
      id = R.id.imageView;
      android.widget.ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.loadingProgress;
      android.widget.ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }
      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.radioList;
      androidx.recyclerview.widget.RecyclerView radioList = rootView.findViewById(id);
      if (radioList == null) {
        break missingId;
      }
      id = R.id.itemsList;
      android.widget.LinearLayout itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }
      id = R.id.previousButton;
      android.widget.ImageView previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }
      id = R.id.nextButton;
      android.widget.ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }
      // All eleven lookups found their views; rootView fills both the private root and main.
      return new SearchActivityBinding((android.widget.LinearLayout) rootView, main, titleText, actionButton, coverImage, playButton, imageView, loadingProgress, progressBar, radioList, itemsList, previousButton, nextButton);
    }
    // id still holds the failing lookup's id, turned into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
