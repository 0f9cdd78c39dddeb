/*
 * Binds item_home_section to typed fields. The inflate overloads build the view tree and pass its
 * root to bind, which checks the title row, the category label and the video list by id, in that
 * order, and stops at the first one that is absent. The root LinearLayout serves both as getRoot's
 * result and as homeSectionRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/item_home_section.xml. */
public final class HomeSectionBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout homeSectionRoot;

  @NonNull
  public final android.widget.LinearLayout llSeeAll;

  @NonNull
  public final android.widget.TextView tvCategoryName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideos;

  private HomeSectionBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout homeSectionRoot, @NonNull android.widget.LinearLayout llSeeAll, @NonNull android.widget.TextView tvCategoryName, @NonNull androidx.recyclerview.widget.RecyclerView rvVideos) {
    this.rootView = rootView;
    this.homeSectionRoot = homeSectionRoot;
    this.llSeeAll = llSeeAll;
    this.tvCategoryName = tvCategoryName;
    this.rvVideos = rvVideos;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that the error path can report exactly the view
    // that was absent.
    int id;
    // Any null lookup breaks out of this block, skips the constructor and falls through to the
    // exception below.
    missingId: {
      android.widget.LinearLayout homeSectionRoot = (android.widget.LinearLayout) rootView;
      id = R.id.llSeeAll;
      android.widget.LinearLayout llSeeAll = rootView.findViewById(id);
      if (llSeeAll == null) {
        break missingId;
      }
      id = R.id.tvCategoryName;
      android.widget.TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }
      id = R.id.rvVideos;
      androidx.recyclerview.widget.RecyclerView rvVideos = rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }
      // Runs only after llSeeAll, tvCategoryName and rvVideos were all found.
      return new HomeSectionBinding((android.widget.LinearLayout) rootView, homeSectionRoot, llSeeAll, tvCategoryName, rvVideos);
    }
    // If rvVideos was the missing one, id is R.id.rvVideos here, and its resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
