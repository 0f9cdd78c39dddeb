/*
 * Binds a confirm dialog's layout to its cancel and confirm buttons. inflate creates the tree and
 * defers to bind, which finds both buttons by ID and throws naming whichever one is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/dialog_confirm.xml. */
public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.Button confirmButton;

  private DialogConfirmBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button cancelButton, @NonNull android.widget.Button confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params; attaching is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the screen bindings, no field aliases the root here, and the root is cast only when
    // the binding is built.
    missingId: {
      id = R.id.cancelButton;
      android.widget.Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      android.widget.Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }
      // The root cast runs after both lookups, so a root of another type fails only once both
      // buttons were found.
      return new DialogConfirmBinding((android.widget.LinearLayout) rootView, cancelButton, confirmButton);
    }
    // If cancelButton exists but confirmButton does not, id is R.id.confirmButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
