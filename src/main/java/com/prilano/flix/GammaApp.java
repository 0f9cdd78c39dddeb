/*
 * Application that owns the app-wide ApplicationComponentManager and exposes its generated
 * component through generatedComponent(). onCreate touches that component once, guarded by
 * initialized, before the framework's onCreate runs.
 */
package com.prilano.flix;

import android.app.Application;

import app.net.ActivityTransitionHelper;

import injection.AppGraph;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import providers.ComponentManagerProvider;

public final class GammaApp extends Application implements ComponentManagerProvider {
    public final ApplicationComponentManager component = new ApplicationComponentManager(new ActivityTransitionHelper(this));
    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag limits the component lookup to the first onCreate. Casting the result to
        // AppGraph makes a component of any other type fail here with ClassCastException.
        if (!initialized) {
            initialized = true;
            ((AppGraph) component.generatedComponent()).getClass();
        }
        super.onCreate();
    }
}
