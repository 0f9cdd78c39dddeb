/*
 * Holds the country picker's frame root, its country list and its search field, storing them as
 * passed with no lookup of its own.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/country_picker.xml, built by its screen after checking that every child view is
 * present.
 */
public final class CountryPickerBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView countryList;

  @NonNull
  public final android.widget.EditText searchInput;
  public CountryPickerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView countryList, @NonNull android.widget.EditText searchInput) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    // Typed as FrameLayout, narrower than ViewBinding's View, so callers get the frame without a
    // cast.
    return rootView;
  }
}
