package com.prilano.flix.features.tv_channel.presentation.ui.fragment;

import android.view.View;

import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel;
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel;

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
                // Action 0 reloads channels and, when a category slug was saved, reloads that
                // category too.
                TvChannelFragment fragment=this.fragment;
                ((TvChannelViewModel) fragment.tvChannelViewModelLazy.getValue()).loadChannels();
                String selectedCategorySlug=fragment.getPrefs().getString( "selected_category_slug", "");
                // An empty saved slug still passes this check, so loadCategory can receive an
                // empty string.
                if (selectedCategorySlug != null) {
                    ((TvChannelCategoryViewModel) fragment.categoryViewModelLazy.getValue()).loadChannels(selectedCategorySlug);
                }
                break;
            case 1:
                TvChannelFragment fragment2=this.fragment;
                // Action 1 first queries unseen notifications for the user, then opens
                // notifications; logged-out users go to login instead.
                if (fragment2.getUserSession().isLoggedIn()){
                    // Query the user's unseen notifications before opening them
                    fragment2.database.collection("notifications").whereEqualTo("user_id", fragment2.getUserSession().getUserId()).whereEqualTo("viewType", "unseen").get().addOnCompleteListener(new UnseenNotificationListener(fragment2));
                    fragment2.openNotifications();
                } else {
                    fragment2.navigateToLogin();
                }
                break;
            default:
                // Any other action opens notifications without the query, with the same login
                // guard.
                TvChannelFragment fragment3=this.fragment;
                if (fragment3.getUserSession().isLoggedIn()){
                    fragment3.openNotifications();
                } else {
                    fragment3.navigateToLogin();
                }
                break;
        }
    }
}
