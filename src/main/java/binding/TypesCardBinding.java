/*
 * Inflates or binds the type-card layout and exposes its card, image, title and progress views.
 * inflate builds the view tree and hands its root to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when every child is found. The root serves as both
 * rootView and typeCardRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/item_type_card.xml. */
public final class TypesCardBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout typeCardRoot;

  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final com.prilano.flix.features.home.presentation.ui.view.ShapesImage image;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ProgressBar progress;

  private TypesCardBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout typeCardRoot, @NonNull androidx.cardview.widget.CardView card, @NonNull com.prilano.flix.features.home.presentation.ui.view.ShapesImage image, @NonNull android.widget.TextView title, @NonNull android.widget.ProgressBar progress) {
    this.rootView = rootView;
    this.typeCardRoot = typeCardRoot;
    this.card = card;
    this.image = image;
    this.title = title;
    this.progress = progress;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypesCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the card's own root, not the
    // parent, while parent still supplies the layout params; adding the root by hand afterwards
    // keeps that root for bind.
    View root = inflater.inflate(R.layout.item_type_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypesCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException instead of the missing-id error.
      android.widget.FrameLayout typeCardRoot = (android.widget.FrameLayout) rootView;
      // id is reassigned before each lookup so that, on a break, it names the view that was not
      // found; for example, a layout without a title leaves id at R.id.title.
      id = R.id.card;
      androidx.cardview.widget.CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }
      id = R.id.image;
      com.prilano.flix.features.home.presentation.ui.view.ShapesImage image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.progress;
      android.widget.ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      return new TypesCardBinding((android.widget.FrameLayout) rootView, typeCardRoot, card, image, title, progress);
    }
    // getResourceName turns the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
