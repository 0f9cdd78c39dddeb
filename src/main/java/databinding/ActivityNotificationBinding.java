/*
 * Connects layout/activity_notification.xml to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up each child by id. bind either constructs the binding or throws,
 * naming the first id it could not find. main and rootView end up as the same view, the layout's
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_notification.xml. */
public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityNotificationBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout main, android.widget.ImageView backButton, android.widget.ProgressBar loadingView, android.widget.TextView emptyView, androidx.recyclerview.widget.RecyclerView listView) {
    this.rootView = rootView;
    this.main = main;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this labelled block leaves the failing id
    // for the message below. For example, if backButton is found but loadingView is not, the
    // exception names R.id.loadingView.
    missingId: {
      // The root itself serves as main, so this cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.backButton;
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.loadingView;
      android.widget.ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.emptyView;
      android.widget.TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.listView;
      androidx.recyclerview.widget.RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }
      return new ActivityNotificationBinding((android.widget.LinearLayout) rootView, main, backButton, loadingView, emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
