/*
 * Binds a login prompt made of a message text and a login button under a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind checks loginMessage and then btnLogin, and
 * throws a NullPointerException that names the first one it cannot find.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_login_prompt.xml. */
public final class LayoutLoginPromptBinding implements ViewBinding {
  /**
   * Same object as loginPromptRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout loginPromptRoot;

  @NonNull
  public final android.widget.TextView loginMessage;

  @NonNull
  public final android.widget.Button btnLogin;

  private LayoutLoginPromptBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout loginPromptRoot, @NonNull android.widget.TextView loginMessage, @NonNull android.widget.Button btnLogin) {
    this.rootView = rootView;
    this.loginPromptRoot = loginPromptRoot;
    this.loginMessage = loginMessage;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and the parent only
    // lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPromptBinding bind(@NonNull View rootView) {
    // id keeps the last lookup tried; if both views are missing, the message names loginMessage,
    // since it is checked before btnLogin.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before any lookup.
      android.widget.LinearLayout loginPromptRoot = (android.widget.LinearLayout) rootView;
      id = R.id.loginMessage;
      android.widget.TextView loginMessage = rootView.findViewById(id);
      if (loginMessage == null) {
        break missingId;
      }
      id = R.id.btnLogin;
      android.widget.Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }
      return new LayoutLoginPromptBinding((android.widget.LinearLayout) rootView, loginPromptRoot, loginMessage, btnLogin);
    }
    // getResourceName gives the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
