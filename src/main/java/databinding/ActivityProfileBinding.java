/*
 * Connects layout/activity_profile.xml to typed fields. inflate builds the tree and calls bind,
 * which checks seven child ids in a fixed order, from backButton to saveButton. If all are
 * present, bind passes them to the private constructor; at the first absent id it throws with that
 * id's resource name. main is the root cast to LinearLayout, not a separate lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_profile.xml. */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView phoneText;

  @NonNull
  public final android.widget.EditText nameInput;

  @NonNull
  public final android.widget.EditText addressInput;

  @NonNull
  public final android.widget.Button continueButton;

  @NonNull
  public final android.widget.EditText emailInput;

  @NonNull
  public final android.widget.Button saveButton;

  /**
   * Private: bind is the only caller, and it passes rootView twice, as the root and as main.
   */
  private ActivityProfileBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout main, android.widget.ImageView backButton, android.widget.TextView phoneText, android.widget.EditText nameInput, android.widget.EditText addressInput, android.widget.Button continueButton, android.widget.EditText emailInput, android.widget.Button saveButton) {
    this.rootView = rootView;
    this.main = main;
    this.backButton = backButton;
    this.phoneText = phoneText;
    this.nameInput = nameInput;
    this.addressInput = addressInput;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root is created without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed check jump to the shared throw after the block. The return inside
    // is reached only if none broke. For example, with backButton and phoneText present but
    // nameInput absent, id is R.id.nameInput when the break happens.
    missingId: {
      // Throws ClassCastException rather than the missing-view error if the inflated root is not a
      // LinearLayout.
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.backButton;
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.phoneText;
      // findViewById is generic, so a view of another class under this id causes a
      // ClassCastException at this assignment, not a missing-id report; this holds for every
      // lookup in bind.
      android.widget.TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }
      id = R.id.nameInput;
      android.widget.EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }
      id = R.id.addressInput;
      android.widget.EditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }
      id = R.id.continueButton;
      android.widget.Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.emailInput;
      android.widget.EditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.saveButton;
      android.widget.Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }
      return new ActivityProfileBinding((android.widget.LinearLayout) rootView, main, backButton, phoneText, nameInput, addressInput, continueButton, emailInput, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
