/*
 * Binds the bottom navigation layout. inflate builds the view without attaching it, adds it to the
 * parent if asked, and then calls bind, which looks up each required child by id. bind returns a
 * binding only when every child is found; the first missing one ends the lookup with a
 * NullPointerException that names that id's resource. The root LinearLayout is also stored as
 * navigationRoot, so both fields point at the same view.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/layout_navigation.xml. */
public final class NavigationLayout implements ViewBinding {
  /**
   * This is the same view as navigationRoot; getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout navigationRoot;

  @NonNull
  public final android.widget.ImageView actionButton;

  @NonNull
  public final android.widget.LinearLayout buttonsContainer;

  @NonNull
  public final android.widget.LinearLayout btnHome;

  @NonNull
  public final android.widget.ImageView tabIcon;

  @NonNull
  public final android.widget.TextView tabText;

  @NonNull
  public final android.view.View tabIndicator;

  @NonNull
  public final android.widget.LinearLayout btnCategory;

  @NonNull
  public final android.widget.LinearLayout btnPremium;

  @NonNull
  public final android.widget.LinearLayout btnProfile;

  private NavigationLayout(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout navigationRoot, @NonNull android.widget.ImageView actionButton, @NonNull android.widget.LinearLayout buttonsContainer, @NonNull android.widget.LinearLayout btnHome, @NonNull android.widget.ImageView tabIcon, @NonNull android.widget.TextView tabText, @NonNull android.view.View tabIndicator, @NonNull android.widget.LinearLayout btnCategory, @NonNull android.widget.LinearLayout btnPremium, @NonNull android.widget.LinearLayout btnProfile) {
    this.rootView = rootView;
    this.navigationRoot = navigationRoot;
    this.actionButton = actionButton;
    this.buttonsContainer = buttonsContainer;
    this.btnHome = btnHome;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
    this.tabIndicator = tabIndicator;
    this.btnCategory = btnCategory;
    this.btnPremium = btnPremium;
    this.btnProfile = btnProfile;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent
   * layout params.
   */
  @NonNull
  public static NavigationLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, but the view is added separately. The
    // returned root is therefore always the inflated layout, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationLayout bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null. The return inside is reached only when
    // all nine children exist.
    missingId: {
      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // LinearLayout.
      android.widget.LinearLayout navigationRoot = (android.widget.LinearLayout) rootView;
      id = R.id.actionButton;
      android.widget.ImageView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.buttons_container;
      android.widget.LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }
      // Each lookup searches the whole tree under the root and takes the first view with that id.
      id = R.id.btn_home;
      android.widget.LinearLayout btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }
      id = R.id.tab_icon;
      android.widget.ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }
      id = R.id.tab_text;
      android.widget.TextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }
      id = R.id.tab_indicator;
      android.view.View tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }
      id = R.id.btn_category;
      android.widget.LinearLayout btnCategory = rootView.findViewById(id);
      if (btnCategory == null) {
        break missingId;
      }
      id = R.id.btn_premium;
      android.widget.LinearLayout btnPremium = rootView.findViewById(id);
      if (btnPremium == null) {
        break missingId;
      }
      id = R.id.btn_profile;
      android.widget.LinearLayout btnProfile = rootView.findViewById(id);
      if (btnProfile == null) {
        break missingId;
      }
      return new NavigationLayout((android.widget.LinearLayout) rootView, navigationRoot, actionButton, buttonsContainer, btnHome, tabIcon, tabText, tabIndicator, btnCategory, btnPremium, btnProfile);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
