/*
 * Connects layout/activity_stb.xml to twenty-six typed fields plus the root. inflate builds the
 * tree and passes it to bind, which checks twenty-five child ids in a fixed order. bind either
 * constructs the binding or throws, naming the first id it could not find. mainLayout is the root
 * itself. findViewById searches the whole subtree, so children nested inside swipeRefresh,
 * customerID or infoLayout are still found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_stb.xml. */
public final class ActivityStbBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as mainLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Not found by id: bind assigns the cast root here.
   */
  @NonNull
  public final android.widget.LinearLayout mainLayout;

  @NonNull
  public final android.widget.ImageView backButton;

  /**
   * Must be an AndroidX SwipeRefreshLayout in the layout under this id; any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView messageText;

  /**
   * customerID and customerIdText are separate resource ids that differ in spelling and case:
   * customerID is a LinearLayout, and customerIdText is a TextView.
   */
  @NonNull
  public final android.widget.LinearLayout customerID;

  @NonNull
  public final android.widget.TextView customerIdText;

  @NonNull
  public final android.widget.EditText customerIdInput;

  @NonNull
  public final android.widget.TextView stbNoText;

  @NonNull
  public final android.widget.Button continueButton;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  /**
   * totalCount through musicCount are five separate TextViews checked one after another in bind,
   * so when several are absent, only the first of them is reported.
   */
  @NonNull
  public final android.widget.TextView totalCount;

  @NonNull
  public final android.widget.TextView liveCount;

  @NonNull
  public final android.widget.TextView movieCount;

  @NonNull
  public final android.widget.TextView seriesCount;

  @NonNull
  public final android.widget.TextView musicCount;

  /**
   * yearsText to secondsText and dayValue to secondValue are distinct views with distinct ids;
   * daysText and dayValue, for example, are both required.
   */
  @NonNull
  public final android.widget.TextView yearsText;

  @NonNull
  public final android.widget.TextView daysText;

  @NonNull
  public final android.widget.TextView hoursText;

  @NonNull
  public final android.widget.TextView minutesText;

  @NonNull
  public final android.widget.TextView secondsText;

  @NonNull
  public final android.widget.TextView dayValue;

  @NonNull
  public final android.widget.TextView hourValue;

  @NonNull
  public final android.widget.TextView minuteValue;

  @NonNull
  public final android.widget.TextView secondValue;

  /**
   * The last field checked in bind. Once it is found, all twenty-five lookups have succeeded and
   * the constructor runs.
   */
  @NonNull
  public final android.widget.TextView expiryValue;

  /**
   * Takes twenty-seven views in field order, with the root passed first as rootView and again as
   * mainLayout; being private, it is reached only through bind.
   */
  private ActivityStbBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout mainLayout, @NonNull android.widget.ImageView backButton, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull android.widget.TextView statusText, @NonNull android.widget.TextView messageText, @NonNull android.widget.LinearLayout customerID, @NonNull android.widget.TextView customerIdText, @NonNull android.widget.EditText customerIdInput, @NonNull android.widget.TextView stbNoText, @NonNull android.widget.Button continueButton, @NonNull android.widget.LinearLayout infoLayout, @NonNull android.widget.TextView totalCount, @NonNull android.widget.TextView liveCount, @NonNull android.widget.TextView movieCount, @NonNull android.widget.TextView seriesCount, @NonNull android.widget.TextView musicCount, @NonNull android.widget.TextView yearsText, @NonNull android.widget.TextView daysText, @NonNull android.widget.TextView hoursText, @NonNull android.widget.TextView minutesText, @NonNull android.widget.TextView secondsText, @NonNull android.widget.TextView dayValue, @NonNull android.widget.TextView hourValue, @NonNull android.widget.TextView minuteValue, @NonNull android.widget.TextView secondValue, @NonNull android.widget.TextView expiryValue) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.backButton = backButton;
    this.swipeRefresh = swipeRefresh;
    this.statusText = statusText;
    this.messageText = messageText;
    this.customerID = customerID;
    this.customerIdText = customerIdText;
    this.customerIdInput = customerIdInput;
    this.stbNoText = stbNoText;
    this.continueButton = continueButton;
    this.infoLayout = infoLayout;
    this.totalCount = totalCount;
    this.liveCount = liveCount;
    this.movieCount = movieCount;
    this.seriesCount = seriesCount;
    this.musicCount = musicCount;
    this.yearsText = yearsText;
    this.daysText = daysText;
    this.hoursText = hoursText;
    this.minutesText = minutesText;
    this.secondsText = secondsText;
    this.dayValue = dayValue;
    this.hourValue = hourValue;
    this.minuteValue = minuteValue;
    this.secondValue = secondValue;
    this.expiryValue = expiryValue;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_stb, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStbBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup being tried, so after a break it names the view that was
    // absent.
    int id;
    // A labelled block gives one exit for every failed check. Each break skips straight to the
    // single throw after the block, and the return inside runs only if no check broke.
    missingId: {
      // The root is reused as mainLayout; a root that is not a LinearLayout throws
      // ClassCastException here, before any id is checked.
      android.widget.LinearLayout mainLayout = (android.widget.LinearLayout) rootView;
      id = R.id.backButton;
      // The assignment to a typed variable casts the generic result of findViewById, so a view of
      // the wrong class under this id throws ClassCastException rather than being reported as
      // missing.
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.statusText;
      android.widget.TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.messageText;
      android.widget.TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }
      // Example: if every view up to messageText is found and customerID is absent, id is
      // R.id.customerID when the break happens, and the message names that id's resource.
      id = R.id.customerID;
      android.widget.LinearLayout customerID = rootView.findViewById(id);
      if (customerID == null) {
        break missingId;
      }
      id = R.id.customerIdText;
      android.widget.TextView customerIdText = rootView.findViewById(id);
      if (customerIdText == null) {
        break missingId;
      }
      id = R.id.customerIdInput;
      android.widget.EditText customerIdInput = rootView.findViewById(id);
      if (customerIdInput == null) {
        break missingId;
      }
      id = R.id.stbNoText;
      android.widget.TextView stbNoText = rootView.findViewById(id);
      if (stbNoText == null) {
        break missingId;
      }
      id = R.id.continueButton;
      android.widget.Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      // infoLayout is checked only after the customer section's ids, so a layout missing both
      // reports the customer section id first.
      id = R.id.infoLayout;
      android.widget.LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.id.totalCount;
      android.widget.TextView totalCount = rootView.findViewById(id);
      if (totalCount == null) {
        break missingId;
      }
      id = R.id.liveCount;
      android.widget.TextView liveCount = rootView.findViewById(id);
      if (liveCount == null) {
        break missingId;
      }
      id = R.id.movieCount;
      android.widget.TextView movieCount = rootView.findViewById(id);
      if (movieCount == null) {
        break missingId;
      }
      id = R.id.seriesCount;
      android.widget.TextView seriesCount = rootView.findViewById(id);
      if (seriesCount == null) {
        break missingId;
      }
      id = R.id.musicCount;
      android.widget.TextView musicCount = rootView.findViewById(id);
      if (musicCount == null) {
        break missingId;
      }
      // The countdown text views are checked in declaration order, from years down to seconds,
      // then the value views from day to second.
      id = R.id.yearsText;
      android.widget.TextView yearsText = rootView.findViewById(id);
      if (yearsText == null) {
        break missingId;
      }
      id = R.id.daysText;
      android.widget.TextView daysText = rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }
      id = R.id.hoursText;
      android.widget.TextView hoursText = rootView.findViewById(id);
      if (hoursText == null) {
        break missingId;
      }
      id = R.id.minutesText;
      android.widget.TextView minutesText = rootView.findViewById(id);
      if (minutesText == null) {
        break missingId;
      }
      id = R.id.secondsText;
      android.widget.TextView secondsText = rootView.findViewById(id);
      if (secondsText == null) {
        break missingId;
      }
      id = R.id.dayValue;
      android.widget.TextView dayValue = rootView.findViewById(id);
      if (dayValue == null) {
        break missingId;
      }
      id = R.id.hourValue;
      android.widget.TextView hourValue = rootView.findViewById(id);
      if (hourValue == null) {
        break missingId;
      }
      id = R.id.minuteValue;
      android.widget.TextView minuteValue = rootView.findViewById(id);
      if (minuteValue == null) {
        break missingId;
      }
      id = R.id.secondValue;
      android.widget.TextView secondValue = rootView.findViewById(id);
      if (secondValue == null) {
        break missingId;
      }
      id = R.id.expiryValue;
      android.widget.TextView expiryValue = rootView.findViewById(id);
      if (expiryValue == null) {
        break missingId;
      }
      // Reached only when all twenty-five lookups returned non-null; rootView appears twice, as
      // the root and as the cast mainLayout.
      return new ActivityStbBinding((android.widget.LinearLayout) rootView, mainLayout, backButton, swipeRefresh, statusText, messageText, customerID, customerIdText, customerIdInput, stbNoText, continueButton, infoLayout, totalCount, liveCount, movieCount, seriesCount, musicCount, yearsText, daysText, hoursText, minutesText, secondsText, dayValue, hourValue, minuteValue, secondValue, expiryValue);
    }
    // getResourceName turns the int id into its package:type/entry name, which the
    // NullPointerException message carries after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
