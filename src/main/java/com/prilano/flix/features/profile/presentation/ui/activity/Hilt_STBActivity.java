/*
 * Gives an activity subclass its Hilt activity component, SavedStateHandle support and Hilt's
 * view-model factory. The constructor adds a context-available listener, which AndroidX calls from
 * inside super.onCreate, so injected fields are set before later subclass onCreate code runs. All
 * calls share one lazily built ActivityComponentManager: onCreate gets the saved-state holder from
 * it, onDestroy clears that holder, and generatedComponent() returns the manager's component.
 */
package com.prilano.flix.features.profile.presentation.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.prilano.flix.features.audio.presentation.ui.activity.ComponentInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import providers.ComponentManagerProvider;

/**
 * What Hilt generates for the @AndroidEntryPoint STBActivity (no annotation processor runs here): the
 * activity component, field injection through ComponentInjector kind 9 once a context is
 * available, and Hilt's view model factory.
 */
public abstract class Hilt_STBActivity extends AppCompatActivity implements ComponentManagerProvider {
    /**
     * Volatile because componentManager() reads it outside the lock, and a manager written by
     * another thread must be seen fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    public boolean initialized = false;

    Hilt_STBActivity() {
        super();
        addOnContextAvailableListener(new ComponentInjector(this, 9));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application supplies the component graph; otherwise the holder stays null
        // and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given this activity's default creation
            // extras so view models can receive a SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory, so Hilt builds the view models it knows and the
        // rest fall back to that default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
