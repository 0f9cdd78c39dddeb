/*
 * Binds the banner item layout to typed fields. inflate builds the layout, and bind finds its six
 * child views by id and stores them with the root. The root frame is both rootView and banner,
 * taken by a cast instead of a lookup. Lookups run in the order poster, content, title, icon,
 * button, footer, and the first one missing ends the search with a NullPointerException that names
 * it.
 */
package slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/item_banner.xml. */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout banner;

  @NonNull
  public final android.widget.ImageView poster;

  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView icon;

  @NonNull
  public final android.widget.LinearLayout button;

  @NonNull
  public final android.widget.TextView footer;

  private ItemBannerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout banner, @NonNull android.widget.ImageView poster, @NonNull android.widget.LinearLayout content, @NonNull android.widget.TextView title, @NonNull android.widget.TextView icon, @NonNull android.widget.LinearLayout button, @NonNull android.widget.TextView footer) {
    this.rootView = rootView;
    this.banner = banner;
    this.poster = poster;
    this.content = content;
    this.title = title;
    this.icon = icon;
    this.button = button;
    this.footer = footer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the layout detached and adding it afterwards keeps the returned root as the item's
    // own frame rather than the parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup. If title is missing, for example, the break
    // leaves R.id.title there and the message names title, while the poster and content already
    // found are dropped.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException rather than with the
      // missing-view message.
      android.widget.FrameLayout banner = (android.widget.FrameLayout) rootView;
      id = R.id.poster;
      android.widget.ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }
      id = R.id.content;
      android.widget.LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.icon;
      android.widget.TextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.button;
      android.widget.LinearLayout button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      id = R.id.footer;
      android.widget.TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      return new ItemBannerBinding((android.widget.FrameLayout) rootView, banner, poster, content, title, icon, button, footer);
    }
    // getResourceName turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
