/*
 * Binds the update screen's inflated tree to typed fields: a back button, three text views, a
 * check-update row, privacy and terms buttons, and the root row itself. inflate creates the tree
 * and hands it to bind, and bind may also be called directly on a root inflated elsewhere. bind
 * walks the required IDs in a fixed order. It either builds the binding with every reference set
 * or throws naming the first absent ID, so a returned binding never carries a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_update.xml. */
public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Alias of the root: bind casts rootView directly, so a root that is not a LinearLayout fails
   * with ClassCastException before any lookup.
   */
  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView versionText;

  @NonNull
  public final android.widget.TextView loadingText;

  @NonNull
  public final android.widget.LinearLayout checkUpdateLayout;

  @NonNull
  public final android.widget.Button privacyButton;

  @NonNull
  public final android.widget.Button termsButton;

  private ActivityUpdateBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull android.widget.ImageView backButton, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView versionText, @NonNull android.widget.TextView loadingText, @NonNull android.widget.LinearLayout checkUpdateLayout, @NonNull android.widget.Button privacyButton, @NonNull android.widget.Button termsButton) {
    this.rootView = rootView;
    this.main = main;
    this.backButton = backButton;
    this.titleText = titleText;
    this.versionText = versionText;
    this.loadingText = loadingText;
    this.checkUpdateLayout = checkUpdateLayout;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView below does the attaching, so a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out past the return and lands on the throw with id
    // still set to that lookup's ID.
    missingId: {
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      // findViewById on the root matches the root itself and any descendant, so nested views need
      // no walk through intermediate containers.
      id = R.id.backButton;
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.versionText;
      android.widget.TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }
      id = R.id.loadingText;
      android.widget.TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }
      id = R.id.checkUpdateLayout;
      android.widget.LinearLayout checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }
      id = R.id.privacyButton;
      android.widget.Button privacyButton = rootView.findViewById(id);
      if (privacyButton == null) {
        break missingId;
      }
      id = R.id.termsButton;
      android.widget.Button termsButton = rootView.findViewById(id);
      if (termsButton == null) {
        break missingId;
      }
      // Reached only when all seven lookups returned non-null views.
      return new ActivityUpdateBinding((android.widget.LinearLayout) rootView, main, backButton, titleText, versionText, loadingText, checkUpdateLayout, privacyButton, termsButton);
    }
    // Because the lookups run in this order, a layout missing both titleText and termsButton
    // reports titleText: the first failure stops the walk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
