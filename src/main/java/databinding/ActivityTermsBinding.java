/*
 * Wraps an inflated terms screen in an object holding typed references to its root row, back
 * button, pull-to-refresh container and web view. Callers either go through inflate, which creates
 * the tree and then calls bind, or pass an already inflated root straight to bind. Both paths end
 * in bind, which looks each child up by ID and throws with the name of the first one it cannot
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_terms.xml. */
public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Same object as rootView, cast in bind rather than looked up, so it exists whenever a binding
   * does.
   */
  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.webkit.WebView contentView;

  private ActivityTermsBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout main, android.widget.ImageView backButton, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.webkit.WebView contentView) {
    this.rootView = rootView;
    this.main = main;
    this.backButton = backButton;
    this.swipeRefresh = swipeRefresh;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent supply layout params while attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.backButton;
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.contentView;
      android.webkit.WebView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      return new ActivityTermsBinding((android.widget.LinearLayout) rootView, main, backButton, swipeRefresh, contentView);
    }
    // For example, if backButton and swipeRefresh resolve but contentView does not, id still
    // equals R.id.contentView here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
