/*
 * One click handler shared by several category screen buttons, with variant choosing the action.
 * Variant 0 reloads the filtered list. Variant 1 queries unseen notifications and then opens them,
 * and variant 2 opens notifications directly; both send logged-out users to login instead. Any
 * other variant launches search. State is read from the owning fragment at click time.
 */
package com.prilano.flix.features.category.presentation.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.prilano.flix.features.search.presentation.ui.SearchActivity;
import app.net.ActivityTransitionHelper;

public final class CategoryClickListener implements View.OnClickListener {
    public final int variant;
    public final CategoryFragment fragment;

    public CategoryClickListener(CategoryFragment categoryFragment, int variant) {
        this.variant = variant;
        this.fragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        CategoryFragment categoryFragment = this.fragment;
        switch (variant) {
            case 0:
                // Uses "music" when no type slug is stored. The list reloads in DESC order; if the
                // value read is null, nothing happens.
                String typeSlug = categoryFragment.getSharedPref().getString("selected_type_slug", "music");
                if (typeSlug != null) {
                    categoryFragment.categoryVideosViewModel.getValue().loadFilteredCategories(typeSlug, "DESC");
                    return;
                }
                return;
            case 1:
                if (categoryFragment.getTokenManager().isLoggedIn()) {
                    // Queries the current user's notifications whose viewType is unseen.
                    // UnseenNotificationsListener handles the result asynchronously, and the
                    // notifications screen opens at once without waiting for it.
                    categoryFragment.firestore.collection("notifications").whereEqualTo("user_id", categoryFragment.getTokenManager().getUserId()).whereEqualTo("viewType", "unseen").get().addOnCompleteListener(new UnseenNotificationsListener(categoryFragment));
                    categoryFragment.openNotifications();
                    return;
                }
                // Without a login, the user is sent to the login screen instead of notifications.
                categoryFragment.openLogin();
                return;
            case 2:
                if (categoryFragment.getTokenManager().isLoggedIn()) {
                    categoryFragment.openNotifications();
                    return;
                } else {
                    categoryFragment.openLogin();
                    return;
                }
            default:
                // Any variant other than 0 to 2 starts SearchActivity, using activity options
                // obtained from ActivityTransitionHelper for the start bundle.
                Intent intent = new Intent(categoryFragment.requireContext(), SearchActivity.class);
                ActivityOptions options = (ActivityOptions) ActivityTransitionHelper.create(categoryFragment.requireContext()).c;
                categoryFragment.requireContext().startActivity(intent, options.toBundle());
                return;
        }
    }
}
