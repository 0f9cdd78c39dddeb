/*
 * Turns the fragment_profile layout into one object holding typed, non-null references to its
 * ScrollView root and thirty-two named views. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each id in a fixed order and, when all are found, hands them to
 * the private constructor; it can also be called on a tree inflated elsewhere. The fields are
 * final and set once, so lookups never repeat for the life of the binding. The first missing id
 * stops binding with an exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/fragment_profile.xml. */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Same object as profileRoot; kept private and returned by getRoot to satisfy ViewBinding with a
   * ScrollView type.
   */
  @NonNull
  private final android.widget.ScrollView rootView;

  /**
   * Public alias of the root, filled from the same cast in bind, so it always equals getRoot().
   */
  @NonNull
  public final android.widget.ScrollView profileRoot;

  @NonNull
  public final android.widget.ImageView profileImage;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView idText;

  @NonNull
  public final android.widget.TextView ipAddressText;

  @NonNull
  public final android.widget.TextView ipText;

  @NonNull
  public final android.widget.LinearLayout otpLayout;

  /**
   * Declared as a LinearLayout, not a Button, so a click listener set on it attaches to the layout
   * itself; a Button under this id in the XML would fail the cast in bind with ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout sendOtpButton;

  @NonNull
  public final android.widget.LinearLayout deviceLayout;

  @NonNull
  public final android.widget.TextView deviceName;

  /**
   * This and the twenty-one fields below it are plain Buttons, looked up in bind in the same order
   * they are declared.
   */
  @NonNull
  public final android.widget.Button tvDashboardButton;

  @NonNull
  public final android.widget.Button downloadButton;

  @NonNull
  public final android.widget.Button activityButton;

  @NonNull
  public final android.widget.Button bookmarkButton;

  @NonNull
  public final android.widget.Button liveCategoryButton;

  @NonNull
  public final android.widget.Button contactButton;

  @NonNull
  public final android.widget.Button settingsButton;

  @NonNull
  public final android.widget.Button privacyPolicyButton;

  @NonNull
  public final android.widget.Button termsButton;

  @NonNull
  public final android.widget.Button radioButton;

  @NonNull
  public final android.widget.Button activityHistoryButton;

  @NonNull
  public final android.widget.Button coinDetailsButton;

  @NonNull
  public final android.widget.Button scanQrButton;

  @NonNull
  public final android.widget.Button loginButton;

  @NonNull
  public final android.widget.Button editProfileButton;

  @NonNull
  public final android.widget.Button stbButton;

  @NonNull
  public final android.widget.Button checkListButton;

  @NonNull
  public final android.widget.Button shareButton;

  @NonNull
  public final android.widget.Button helpButton;

  @NonNull
  public final android.widget.Button updateButton;

  @NonNull
  public final android.widget.Button aboutButton;

  @NonNull
  public final android.widget.Button logoutButton;

  /**
   * Private, so instances come only from bind. Many parameters share a type, so a swapped argument
   * at the call in bind would still compile yet wire a field to the wrong view; keep parameter,
   * assignment and call order aligned.
   */
  private FragmentProfileBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.ScrollView profileRoot, @NonNull android.widget.ImageView profileImage, @NonNull android.widget.TextView nameText, @NonNull android.widget.TextView idText, @NonNull android.widget.TextView ipAddressText, @NonNull android.widget.TextView ipText, @NonNull android.widget.LinearLayout otpLayout, @NonNull android.widget.LinearLayout sendOtpButton, @NonNull android.widget.LinearLayout deviceLayout, @NonNull android.widget.TextView deviceName, @NonNull android.widget.Button tvDashboardButton, @NonNull android.widget.Button downloadButton, @NonNull android.widget.Button activityButton, @NonNull android.widget.Button bookmarkButton, @NonNull android.widget.Button liveCategoryButton, @NonNull android.widget.Button contactButton, @NonNull android.widget.Button settingsButton, @NonNull android.widget.Button privacyPolicyButton, @NonNull android.widget.Button termsButton, @NonNull android.widget.Button radioButton, @NonNull android.widget.Button activityHistoryButton, @NonNull android.widget.Button coinDetailsButton, @NonNull android.widget.Button scanQrButton, @NonNull android.widget.Button loginButton, @NonNull android.widget.Button editProfileButton, @NonNull android.widget.Button stbButton, @NonNull android.widget.Button checkListButton, @NonNull android.widget.Button shareButton, @NonNull android.widget.Button helpButton, @NonNull android.widget.Button updateButton, @NonNull android.widget.Button aboutButton, @NonNull android.widget.Button logoutButton) {
    this.rootView = rootView;
    this.profileRoot = profileRoot;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.idText = idText;
    this.ipAddressText = ipAddressText;
    this.ipText = ipText;
    this.otpLayout = otpLayout;
    this.sendOtpButton = sendOtpButton;
    this.deviceLayout = deviceLayout;
    this.deviceName = deviceName;
    this.tvDashboardButton = tvDashboardButton;
    this.downloadButton = downloadButton;
    this.activityButton = activityButton;
    this.bookmarkButton = bookmarkButton;
    this.liveCategoryButton = liveCategoryButton;
    this.contactButton = contactButton;
    this.settingsButton = settingsButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.termsButton = termsButton;
    this.radioButton = radioButton;
    this.activityHistoryButton = activityHistoryButton;
    this.coinDetailsButton = coinDetailsButton;
    this.scanQrButton = scanQrButton;
    this.loginButton = loginButton;
    this.editProfileButton = editProfileButton;
    this.stbButton = stbButton;
    this.checkListButton = checkListButton;
    this.shareButton = shareButton;
    this.helpButton = helpButton;
    this.updateButton = updateButton;
    this.aboutButton = aboutButton;
    this.logoutButton = logoutButton;
  }

  /**
   * Returns the ScrollView type rather than View, so callers need no cast to use scroll methods on
   * the root.
   */
  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree detached, so layout_ attributes on the root have
   * no parent to resolve against.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since it is dereferenced for addView.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, because with attach on it would return the
    // parent rather than the layout root, and bind needs the layout root; parent still supplies
    // layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from a layout with these ids. The root must be a ScrollView, or
   * the cast throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and control breaks out, id still holds
    // the id that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below;
    // the return inside it is the only normal exit.
    missingId: {
      android.widget.ScrollView profileRoot = (android.widget.ScrollView) rootView;
      id = R.id.profileImage;
      // findViewById searches the root and all its descendants, and if an id is shared the first
      // match found wins. A view of another class under this id fails the implicit cast with
      // ClassCastException rather than giving null.
      android.widget.ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.nameText;
      android.widget.TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.idText;
      android.widget.TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }
      id = R.id.ipAddressText;
      android.widget.TextView ipAddressText = rootView.findViewById(id);
      if (ipAddressText == null) {
        break missingId;
      }
      id = R.id.ipText;
      android.widget.TextView ipText = rootView.findViewById(id);
      if (ipText == null) {
        break missingId;
      }
      id = R.id.otpLayout;
      android.widget.LinearLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }
      id = R.id.sendOtpButton;
      android.widget.LinearLayout sendOtpButton = rootView.findViewById(id);
      if (sendOtpButton == null) {
        break missingId;
      }
      id = R.id.deviceLayout;
      android.widget.LinearLayout deviceLayout = rootView.findViewById(id);
      if (deviceLayout == null) {
        break missingId;
      }
      id = R.id.deviceName;
      android.widget.TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }
      // Tenth of the thirty-one lookups; if this id were missing, nine lookups would have
      // succeeded, the remaining twenty-one would never run and the message would name
      // tvDashboardButton.
      id = R.id.tvDashboardButton;
      android.widget.Button tvDashboardButton = rootView.findViewById(id);
      if (tvDashboardButton == null) {
        break missingId;
      }
      id = R.id.downloadButton;
      android.widget.Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.activityButton;
      android.widget.Button activityButton = rootView.findViewById(id);
      if (activityButton == null) {
        break missingId;
      }
      id = R.id.bookmarkButton;
      android.widget.Button bookmarkButton = rootView.findViewById(id);
      if (bookmarkButton == null) {
        break missingId;
      }
      id = R.id.liveCategoryButton;
      android.widget.Button liveCategoryButton = rootView.findViewById(id);
      if (liveCategoryButton == null) {
        break missingId;
      }
      id = R.id.contactButton;
      android.widget.Button contactButton = rootView.findViewById(id);
      if (contactButton == null) {
        break missingId;
      }
      id = R.id.settingsButton;
      android.widget.Button settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }
      id = R.id.privacyPolicyButton;
      android.widget.Button privacyPolicyButton = rootView.findViewById(id);
      if (privacyPolicyButton == null) {
        break missingId;
      }
      id = R.id.termsButton;
      android.widget.Button termsButton = rootView.findViewById(id);
      if (termsButton == null) {
        break missingId;
      }
      id = R.id.radioButton;
      android.widget.Button radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }
      id = R.id.activityHistoryButton;
      android.widget.Button activityHistoryButton = rootView.findViewById(id);
      if (activityHistoryButton == null) {
        break missingId;
      }
      id = R.id.coinDetailsButton;
      android.widget.Button coinDetailsButton = rootView.findViewById(id);
      if (coinDetailsButton == null) {
        break missingId;
      }
      id = R.id.scanQrButton;
      android.widget.Button scanQrButton = rootView.findViewById(id);
      if (scanQrButton == null) {
        break missingId;
      }
      id = R.id.loginButton;
      android.widget.Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.editProfileButton;
      android.widget.Button editProfileButton = rootView.findViewById(id);
      if (editProfileButton == null) {
        break missingId;
      }
      id = R.id.stbButton;
      android.widget.Button stbButton = rootView.findViewById(id);
      if (stbButton == null) {
        break missingId;
      }
      id = R.id.checkListButton;
      android.widget.Button checkListButton = rootView.findViewById(id);
      if (checkListButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      android.widget.Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.helpButton;
      android.widget.Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.updateButton;
      android.widget.Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }
      id = R.id.aboutButton;
      android.widget.Button aboutButton = rootView.findViewById(id);
      if (aboutButton == null) {
        break missingId;
      }
      id = R.id.logoutButton;
      android.widget.Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }
      // Reached only when all thirty-one lookups succeed; rootView is passed twice, once as the
      // private root and once as profileRoot.
      return new FragmentProfileBinding((android.widget.ScrollView) rootView, profileRoot, profileImage, nameText, idText, ipAddressText, ipText, otpLayout, sendOtpButton, deviceLayout, deviceName, tvDashboardButton, downloadButton, activityButton, bookmarkButton, liveCategoryButton, contactButton, settingsButton, privacyPolicyButton, termsButton, radioButton, activityHistoryButton, coinDetailsButton, scanQrButton, loginButton, editProfileButton, stbButton, checkListButton, shareButton, helpButton, updateButton, aboutButton, logoutButton);
    }
    // Turns the int id into its full resource name, for example one ending in id/nameText when
    // nameText is missing, so the crash message is readable; getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
