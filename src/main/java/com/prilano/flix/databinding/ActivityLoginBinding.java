/*
 * Gives typed access to the views of the activity_login layout, whose root is a ScrollView kept as
 * both rootView and scrollContent. inflate inflates without attaching, optionally adds the root to
 * parent, then calls bind. bind finds eight required children by id in a fixed order, from
 * backButton to privacyText, and throws a NullPointerException naming the first one absent; only
 * when all are found is the binding built.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_login.xml. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final android.widget.ScrollView rootView;

  /**
   * The same ScrollView as rootView; getRoot returns that view, typed as ScrollView.
   */
  @NonNull
  public final android.widget.ScrollView scrollContent;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.EditText secondary;

  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.widget.TextView changeNumberText;

  @NonNull
  public final android.widget.TextView helpText;

  @NonNull
  public final android.widget.TextView countryPickerText;

  @NonNull
  public final android.widget.TextView termsText;

  @NonNull
  public final android.widget.TextView privacyText;

  private ActivityLoginBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.ScrollView scrollContent, @NonNull android.widget.ImageView backButton, @NonNull android.widget.EditText secondary, @NonNull android.widget.Button button, @NonNull android.widget.TextView changeNumberText, @NonNull android.widget.TextView helpText, @NonNull android.widget.TextView countryPickerText, @NonNull android.widget.TextView termsText, @NonNull android.widget.TextView privacyText) {
    this.rootView = rootView;
    this.scrollContent = scrollContent;
    this.backButton = backButton;
    this.secondary = secondary;
    this.button = button;
    this.changeNumberText = changeNumberText;
    this.helpText = helpText;
    this.countryPickerText = countryPickerText;
    this.termsText = termsText;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root only when asked; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block with id left at the failed lookup, so only the first
    // missing view is reported; for example, if helpText and termsText are both absent, the
    // message names helpText and termsText is never looked up.
    missingId: {
      // This cast throws ClassCastException, not the missing-view exception, if the layout's root
      // is not a ScrollView.
      android.widget.ScrollView scrollContent = (android.widget.ScrollView) rootView;
      id = R.id.backButton;
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.secondary;
      android.widget.EditText secondary = rootView.findViewById(id);
      if (secondary == null) {
        break missingId;
      }
      id = R.id.button;
      android.widget.Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      id = R.id.changeNumberText;
      android.widget.TextView changeNumberText = rootView.findViewById(id);
      if (changeNumberText == null) {
        break missingId;
      }
      id = R.id.helpText;
      android.widget.TextView helpText = rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }
      id = R.id.countryPickerText;
      android.widget.TextView countryPickerText = rootView.findViewById(id);
      if (countryPickerText == null) {
        break missingId;
      }
      id = R.id.termsText;
      android.widget.TextView termsText = rootView.findViewById(id);
      if (termsText == null) {
        break missingId;
      }
      id = R.id.privacyText;
      android.widget.TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }
      // Reached only after all eight lookups succeed; the root is cast again for the rootView
      // argument.
      return new ActivityLoginBinding((android.widget.ScrollView) rootView, scrollContent, backButton, secondary, button, changeNumberText, helpText, countryPickerText, termsText, privacyText);
    }
    // getResourceName turns the stored id into its full resource name, ending in id/ and the
    // view's id name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
