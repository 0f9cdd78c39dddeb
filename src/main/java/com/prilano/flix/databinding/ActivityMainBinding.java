/*
 * Gives the main activity typed references to its root, its content area, two FrameLayout holders,
 * its bottom area and its navigation, all found once at bind time so callers skip ID lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind checks each required child in a
 * fixed order and wraps mainContent, bottomVisibility and navigation in their own bindings, whose
 * bind methods then check their own children. A missing view at any level stops the whole bind
 * with a NullPointerException that names that view's resource.
 */
package com.prilano.flix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the root view for both.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final com.prilano.flix.databinding.LayoutMainContentBinding mainContent;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.FrameLayout navHost;

  @NonNull
  public final com.prilano.flix.databinding.LayoutBottomVisibilityBinding bottomVisibility;

  @NonNull
  public final layouts.NavigationLayout navigation;

  private ActivityMainBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout rootLayout, @NonNull com.prilano.flix.databinding.LayoutMainContentBinding mainContent, @NonNull android.widget.FrameLayout container, @NonNull android.widget.FrameLayout navHost, @NonNull com.prilano.flix.databinding.LayoutBottomVisibilityBinding bottomVisibility, @NonNull layouts.NavigationLayout navigation) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.mainContent = mainContent;
    this.container = container;
    this.navHost = navHost;
    this.bottomVisibility = bottomVisibility;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; with true the
    // inflater would return the parent instead of this layout's root. Attaching is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID looked up last. A failed lookup breaks out of the labeled block with that ID
    // still set, so the error names exactly that view; if several views are missing, only the
    // first in lookup order is reported.
    int id;
    missingId: {
      // The root itself is rootLayout; a root of any other class fails here with
      // ClassCastException before any child is checked.
      android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) rootView;
      id = R.id.mainContent;
      View mainContentView = rootView.findViewById(id);
      if (mainContentView == null) {
        break missingId;
      }
      // The nested bind checks the content area's own children; a miss there throws from
      // LayoutMainContentBinding.bind with the inner ID.
      com.prilano.flix.databinding.LayoutMainContentBinding mainContent = com.prilano.flix.databinding.LayoutMainContentBinding.bind(mainContentView);
      id = R.id.container;
      android.widget.FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.nav_host;
      android.widget.FrameLayout navHost = rootView.findViewById(id);
      if (navHost == null) {
        break missingId;
      }
      id = R.id.bottomVisibility;
      View bottomVisibilityView = rootView.findViewById(id);
      if (bottomVisibilityView == null) {
        break missingId;
      }
      com.prilano.flix.databinding.LayoutBottomVisibilityBinding bottomVisibility = com.prilano.flix.databinding.LayoutBottomVisibilityBinding.bind(bottomVisibilityView);
      id = R.id.navigation;
      View navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }
      // NavigationLayout.bind receives the view found for R.id.navigation, and only after every
      // earlier check has passed.
      layouts.NavigationLayout navigation = layouts.NavigationLayout.bind(navigationView);
      return new ActivityMainBinding((android.widget.LinearLayout) rootView, rootLayout, mainContent, container, navHost, bottomVisibility, navigation);
    }
    // getResourceName gives the package:type/entry form, so an absent nav_host is reported with a
    // name ending in id/nav_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
