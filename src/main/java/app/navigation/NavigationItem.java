/*
 * Holds an immutable navigation-bar entry (id, fragment class, two drawable resources, label) with
 * value-style toString, hashCode and equals over those fields.
 */
package app.navigation;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Entry of the navigation bar. The text colors are fixed resource ids.
 */
public final class NavigationItem {
    public final int id;
    public final Class fragmentClass;
    public final @DrawableRes int iconRes;
    public final @DrawableRes int selectedIconRes;
    public final String text;

    public NavigationItem(int id, Class fragmentClass, int iconRes, int selectedIconRes, String text) {
        this.id = id;
        this.fragmentClass = fragmentClass;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationItem(id=" + id + ", fragmentClass=" + fragmentClass + ", iconRes=" + iconRes + ", selectedIconRes=" + selectedIconRes + ", text=" + this.text + ", textColorRes=" + 2131100467 + ", selectedTextColorRes=" + 2131100434 + ')';
    }

    @Override
    public int hashCode() {
        // Folds each field into a running hash multiplied by 31, in the order id, class, icon,
        // selected icon, text, then the two fixed constants. The constants are the same for every
        // instance, so hashCode stays consistent with equals. A null fragmentClass or text throws
        // here.
        int hash = Integer.hashCode(id) * 31;
        int withClass = (fragmentClass.hashCode() + hash) * 31;
        int withIcon = (Integer.hashCode(iconRes) + withClass) * 31;
        int withTextColor = (Integer.hashCode(2131100467) + (text.hashCode() + (Integer.hashCode(selectedIconRes) + withIcon) * 31) * 31) * 31;
        return Integer.hashCode(2131100434) + withTextColor;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigationItem)) return false;

        NavigationItem it = (NavigationItem) other;
        // Compares the same five fields the hash uses, with equals for the class and text.
        return id == it.id && fragmentClass.equals(it.fragmentClass) && iconRes == it.iconRes && selectedIconRes == it.selectedIconRes && text.equals(it.text);
    }
}
