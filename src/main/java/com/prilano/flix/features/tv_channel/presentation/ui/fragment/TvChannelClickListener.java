package com.prilano.flix.features.tv_channel.presentation.ui.fragment;

import android.view.View;


/**
 * Shared click listener for the TV channel fragment; the action code picks the behaviour, so every
 * code passed in must match a case below.
 */
public final class TvChannelClickListener implements View.OnClickListener {

    public final int action;
    public final TvChannelFragment fragment;


    public TvChannelClickListener(TvChannelFragment fragment,int action) {
        this.action=action;
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action){
            case 0:
                // Action 0 reloads the TV types and, when a category slug was saved, reloads that
                // category too.
                fragment.tvChannelViewModelLazy.getValue().loadTvTypes();
                String selectedCategorySlug=fragment.getPrefs().getString( "selected_category_slug", "");
                // An empty saved slug still passes this check, so loadChannels can receive an
                // empty string.
                if (selectedCategorySlug != null) {
                    fragment.categoryViewModelLazy.getValue().loadChannels(selectedCategorySlug);
                }
                break;
            case 1:
                // Action 1 first queries unseen notifications for the user, then opens
                // notifications; logged-out users go to login instead.
                if (fragment.getUserSession().isLoggedIn()){
                    // Query the user's unseen notifications before opening them
                    fragment.database.collection("notifications").whereEqualTo("user_id", fragment.getUserSession().getUserId()).whereEqualTo("viewType", "unseen").get().addOnCompleteListener(new UnseenNotificationListener(fragment));
                    fragment.openNotifications();
                } else {
                    fragment.navigateToLogin();
                }
                break;
            default:
                // Any other action opens notifications without the query, with the same login
                // guard.
                if (fragment.getUserSession().isLoggedIn()){
                    fragment.openNotifications();
                } else {
                    fragment.navigateToLogin();
                }
                break;
        }
    }
}
