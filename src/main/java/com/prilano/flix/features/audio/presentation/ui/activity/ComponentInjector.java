/*
 * Runs one-time setup on an activity when its context becomes available, with kind choosing which
 * activity class the stored activity is cast to. For kinds 0 to 13 it takes the activity's
 * generated component, casts it to that screen's component interface and then to
 * ActivityComponent, and copies values from appComponent's providers into the activity's fields.
 * Each of these kinds is guarded by a boolean flag on the activity. Any other kind sets up the
 * AppCompat delegate instead.
 */
package com.prilano.flix.features.audio.presentation.ui.activity;

import android.content.SharedPreferences;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.prilano.flix.features.auth.presentation.ui.AuthScreenContract;
import com.prilano.flix.features.auth.presentation.ui.LoginActivity;
import com.prilano.flix.features.auth.presentation.ui.OtpActivity;
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity;
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity;
import com.prilano.flix.features.profile.presentation.ui.activity.CheckListActivity;
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActionHandler;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivity;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivityListener;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileDialogListener;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileEditListener;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileNavigator;
import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity;
import com.prilano.flix.features.profile.presentation.ui.activity.StbOtpActivity;
import com.prilano.flix.features.search.presentation.ui.SearchActivity;
import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelActivity;
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity;
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivityCallback;


import di.ActivityComponent;
import di.AppComponent;

import app.support.AuthPrefs;
import app.support.VideoPrefs;


public final class ComponentInjector implements OnContextAvailableListener {
    /**
     * Values 0 to 13 each expect one specific activity class, and a mismatch fails with
     * ClassCastException at the first cast in that branch.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ComponentInjector(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context owner) {
        switch (this.kind) {
            case 0: {
                MusicActivity act = (MusicActivity) this.activity;
                // The flag is set before the component lookup, so if the lookup or a cast throws,
                // later callbacks do not retry.
                if (!act.isInjected) {
                    act.isInjected = true;
                    // The same generatedComponent() object must satisfy both casts:
                    // MusicPlayerComponent, then ActivityComponent. Its appComponent's
                    // authPrefsProvider then supplies the AuthPrefs.
                    act.authPrefs = (AuthPrefs) ((ActivityComponent) ((MusicPlayerComponent) act.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 1: {
                RadioActivity activity = (RadioActivity) this.activity;
                if (!activity.injected) {
                    activity.injected = true;
                    // Same chain as kind 0, going through RadioPlayerComponent.
                    activity.authPrefs = (AuthPrefs) ((ActivityComponent) ((RadioPlayerComponent) activity.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 2: {
                LoginActivity loginActivity = (LoginActivity) this.activity;
                if (!loginActivity.injected) {
                    loginActivity.injected = true;
                    // Same chain, going through AuthScreenContract.
                    loginActivity.authPrefs = (AuthPrefs) ((ActivityComponent) ((AuthScreenContract) loginActivity.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 3: {
                OtpActivity otpActivity = (OtpActivity) this.activity;
                if (!otpActivity.injected) {
                    otpActivity.injected = true;
                    // Same chain, going through AuthScreenCallbacks.
                    otpActivity.authPrefs = (AuthPrefs) ((ActivityComponent) ((com.prilano.flix.features.auth.presentation.ui.AuthScreenCallbacks) otpActivity.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) this.activity;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // Same chain, going through HomeActivityContract.
                    mainActivity.authPrefs = (AuthPrefs) ((ActivityComponent) ((com.prilano.flix.features.home.presentation.ui.activity.HomeActivityContract) mainActivity.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 5: {
                TypeVideoActivity act = (TypeVideoActivity) this.activity;
                if (!act.injected) {
                    act.injected = true;
                    // appComponent is read once and feeds two fields: AuthPrefs into authPrefs and
                    // SharedPreferences into sharedPref.
                    AppComponent appComponent = ((ActivityComponent) ((com.prilano.flix.features.home.presentation.ui.activity.HomeActivityCallbacks) act.generatedComponent())).appComponent;
                    act.authPrefs = (AuthPrefs) appComponent.authPrefsProvider.get();
                    act.sharedPref = (SharedPreferences) appComponent.preferencesProvider.get();
                }
                break;
            }
            case 6: {
                CheckListActivity act = (CheckListActivity) this.activity;
                if (!act.injected) {
                    act.injected = true;
                    ((ProfileActionHandler) act.generatedComponent()).getClass();
                }
                break;
            }
            case 7: {
                NotificationActivity act = (NotificationActivity) this.activity;
                if (!act.injected) {
                    act.injected = true;
                    // Same chain, going through ProfileNavigator.
                    act.authPrefs = (AuthPrefs) ((ActivityComponent) ((ProfileNavigator) act.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 8: {
                ProfileActivity act = (ProfileActivity) this.activity;
                if (!act.injected) {
                    act.injected = true;
                    // Same chain, going through ProfileDialogListener.
                    act.authPrefs = (AuthPrefs) ((ActivityComponent) ((ProfileDialogListener) act.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 9: {
                STBActivity act = (STBActivity) this.activity;
                // This screen's guard flag is named initialized.
                if (!act.initialized) {
                    act.initialized = true;
                    AuthPrefs prefs = (AuthPrefs) ((ActivityComponent) ((ProfileActivityListener) act.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 10: {
                StbOtpActivity act = (StbOtpActivity) this.activity;
                // Here the guard flag is busy and the AuthPrefs goes into tokenManager, but the
                // chain is the same, going through ProfileEditListener.
                if (!act.busy) {
                    act.busy = true;
                    act.tokenManager = (AuthPrefs) ((ActivityComponent) ((ProfileEditListener) act.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 11: {
                SearchActivity searchActivity = (SearchActivity) this.activity;
                if (!searchActivity.injected) {
                    searchActivity.injected = true;
                    // Same chain, going through SearchNavigator.
                    searchActivity.authPrefs = (AuthPrefs) ((ActivityComponent) ((com.prilano.flix.features.search.presentation.ui.SearchNavigator) searchActivity.generatedComponent())).appComponent.authPrefsProvider.get();
                }
                break;
            }
            case 12: {
                LiveChannelActivity liveActivity = (LiveChannelActivity) this.activity;
                if (!liveActivity.injected) {
                    liveActivity.injected = true;
                    // One appComponent feeds two fields: AuthPrefs into tokenManager and
                    // VideoPrefs into videoPreferences.
                    AppComponent appComponent = ((ActivityComponent) ((com.prilano.flix.features.video.presentation.ui.activity.LiveChannelCallback) liveActivity.generatedComponent())).appComponent;
                    liveActivity.tokenManager = (AuthPrefs) appComponent.authPrefsProvider.get();
                    liveActivity.videoPreferences = (VideoPrefs) appComponent.videoPrefsProvider.get();
                }
                break;
            }
            case 13: {
                VideoActivity videoActivity = (VideoActivity) this.activity;
                if (!videoActivity.injected) {
                    videoActivity.injected = true;
                    // Same two-provider pattern as kind 12, going through VideoActivityCallback.
                    AppComponent appComponent = ((ActivityComponent) ((VideoActivityCallback) videoActivity.generatedComponent())).appComponent;
                    videoActivity.tokenManager = (AuthPrefs) appComponent.authPrefsProvider.get();
                    videoActivity.videoPreferences = (VideoPrefs) appComponent.videoPrefsProvider.get();
                }
                break;
            }
            default: {
                // Any kind outside 0 to 13 treats the activity as a plain AppCompatActivity.
                // installViewFactory is called before delegate.onCreate.
                AppCompatActivity appCompatActivity = this.activity;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns the Bundle saved under "androidx:appcompat"
                // and removes it from the registry, so a second call gets null. It is also null on
                // a fresh start.
                delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                break;
            }
        }
    }
}
