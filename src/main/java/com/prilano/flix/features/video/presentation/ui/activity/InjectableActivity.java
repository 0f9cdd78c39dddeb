/*
 * Base activity that wires Hilt injection for VideoActivity or LiveChannelActivity, chosen by
 * variant. The constructor registers a ComponentInjector to run when a context becomes available.
 * generatedComponent and the view-model factory both go through one lazily built
 * ActivityComponentManager. onCreate takes that manager's SavedStateHandleHolder and seeds its
 * extras, and onDestroy clears it, so the two calls bracket the holder's use.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.prilano.flix.features.audio.presentation.ui.activity.ComponentInjector;

import providers.ComponentManagerProvider;

public abstract class InjectableActivity extends AppCompatActivity implements ComponentManagerProvider {

    /**
     * Only the constructor behaves differently by variant. Every other switch runs the same code
     * in each branch.
     */
    public final int variant;
    /**
     * Monitor used only for the first creation of componentManager.
     */
    public final Object lock;
    public boolean injected;

    /**
     * Volatile so that a thread passing the unlocked null check in getComponentManager sees a
     * fully built manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Null until onCreate finds an application that is a GeneratedComponentManager. onDestroy
     * checks for null before clearing it.
     */
    public SavedStateHandleHolder componentHolder;

    public InjectableActivity(int variant) {
        super();

        this.variant=variant;

        lock = new Object();
        injected = false;
        // Variant 1 registers the VideoActivity injector with 13, and any other value registers
        // the LiveChannelActivity one with 12. The cast throws ClassCastException unless this
        // object is that subclass, so each subclass must pass its matching variant.
        switch (variant){
            case 1:
                // It is registered in the constructor so it is in place before the activity
                // receives its context.
                addOnContextAvailableListener(
                        new ComponentInjector((VideoActivity)this,13)
                );
                break;
            default:
                addOnContextAvailableListener(
                        new ComponentInjector((LiveChannelActivity)this,12)
                );
                break;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Both branches create the manager on first use and return its component.
        switch (this.variant){
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // Wraps the default factory with Hilt's activity factory so view models requested here can
        // be built by Hilt.
        switch (this.variant){
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public final ActivityComponentManager getComponentManager(){
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one stops a second creation. For example, threads A and B both see null. A builds
        // the manager under the lock, then B enters, finds it set and returns A's instance.
        switch (this.variant){
            case 0:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return componentManager;
            default:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return componentManager;
        }
    }

    // -------------------- Lifecycle callbacks --------------------
    @Override
    public void onCreate(Bundle savedInstanceState){
        switch (this.variant){
            case 0:
                super.onCreate(savedInstanceState);
                // The component holder is only wired up when the application itself implements
                // GeneratedComponentManager; otherwise componentHolder stays null.
                if (getApplication() instanceof GeneratedComponentManager){
                    // Creates the manager if needed, and keeps the holder so onDestroy can clear
                    // it later.
                    SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                    componentHolder = holder;
                    // The extras are set only when the holder is invalid, so existing ones are
                    // kept otherwise.
                    if (holder.isInvalid()) {
                        holder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            default:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager){
                    SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                    componentHolder = holder;
                    if (holder.isInvalid()) {
                        holder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        switch (this.variant){
            case 0:
                super.onDestroy();
                // Clearing on destroy drops the holder's link to this activity's state, keeping
                // the finished activity from being held after it is gone.
                if (componentHolder != null) {
                    componentHolder.clear();
                }
                break;
            default:
                super.onDestroy();
                if (componentHolder != null) {
                    componentHolder.clear();
                }
                break;
        }

    }
}
