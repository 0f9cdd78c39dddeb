/*
 * Handles HomeFragment button clicks by action code. Code 0 starts a Firestore query for the
 * logged-in user's unseen notifications, then shows the content. Code 1 shows content or login
 * depending on the session. Any other code opens SearchActivity with a transition.
 */
package com.prilano.flix.features.home.presentation.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.prilano.flix.features.search.presentation.ui.SearchActivity;
import app.net.ActivityTransitionHelper;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        switch (this.action) {
            case 0:
                if (homeFragment.getSession().isLoggedIn()) {
                    // Query the user's unseen notifications before showing the content
                    homeFragment.firestore.collection("notifications").whereEqualTo("user_id", homeFragment.getSession().getUserId()).whereEqualTo("viewType", "unseen").get().addOnCompleteListener(new UnseenNotificationListener(homeFragment));
                    // Runs at once: Firestore get() is asynchronous, so the content appears before
                    // UnseenNotificationListener receives the query result.
                    homeFragment.showContent();
                    return;
                }
                // A logged-out user gets no query, only the login screen.
                homeFragment.showLogin();
                return;
            case 1:
                if (homeFragment.getSession().isLoggedIn()) {
                    homeFragment.showContent();
                    return;
                } else {
                    homeFragment.showLogin();
                    return;
                }
            default:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                Intent intent = new Intent(homeFragment.requireActivity(), SearchActivity.class);
                var options = ActivityTransitionHelper.create(homeFragment.requireActivity());
                // The cast fails at run time unless that options field holds an ActivityOptions;
                // its Bundle carries the transition into startActivity.
                homeFragment.requireActivity().startActivity(intent, ((ActivityOptions) options.c).toBundle());
                return;
        }
    }
}
