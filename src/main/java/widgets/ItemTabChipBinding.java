/*
 * Holds typed references to the root LinearLayout of item_tab_chip and to its title TextView and
 * indicator View. Every inflate overload ends in the three-argument form. That form inflates
 * without attaching and then adds the root itself when asked. Every path goes through bind, which
 * looks each child up by id and throws if one is absent.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/item_tab_chip.xml. */
public final class ItemTabChipBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout tabRoot;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.view.View indicator;

  private ItemTabChipBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout tabRoot, @NonNull android.widget.TextView title, @NonNull android.view.View indicator) {
    this.rootView = rootView;
    this.tabRoot = tabRoot;
    this.title = title;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemTabChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root, not the parent;
    // it is attached below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_tab_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself tabRoot, so tabRoot and getRoot() are the same LinearLayout; the cast
      // throws ClassCastException if the root is another type.
      android.widget.LinearLayout tabRoot = (android.widget.LinearLayout) rootView;
      id = R.id.title;
      android.widget.TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.indicator;
      android.view.View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }
      return new ItemTabChipBinding((android.widget.LinearLayout) rootView, tabRoot, title, indicator);
    }
    // id still holds the last id tried, so the message names the first absent view, title being
    // checked before indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
