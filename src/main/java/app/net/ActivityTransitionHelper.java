package app.net;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.AppComponent;
import modules.ContextModule;

/**
 * Builds the app component for GammaApp's component manager, and the scene-transition options
 * screens start each other with.
 */
public final class ActivityTransitionHelper implements ComponentSupplier {
    public final Application application;

    public ActivityTransitionHelper(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        // Each call builds a new AppComponent over the application.
        return new AppComponent(new ContextModule(application));
    }

    /** ActivityOptionsCompat.makeSceneTransitionAnimation(activity): c holds the ActivityOptions. */
    public static Options makeOptions(Activity activity) {
        // Only scene-transition options; toBundle() gives what startActivity takes.
        return new Options(ActivityOptions.makeSceneTransitionAnimation(activity));
    }

    public static Options create(Activity activity) {
        return makeOptions(activity);
    }

    /** Fragments pass requireContext(): their activity, or (Hilt fragments) a wrapper around it. */
    public static Options create(Context context) {
        // The fragment's context is unwrapped to its activity, since the options need an Activity.
        return makeOptions((Activity) FragmentComponentManager.findActivity(context));
    }

    public static final class Options {
        public final Object c;

        Options(ActivityOptions options) {
            this.c = options;
        }

        public Object getOptions() {
            return c;
        }

        public Bundle toBundle() {
            // c always holds an ActivityOptions, since this constructor is its only writer.
            return ((ActivityOptions) c).toBundle();
        }
    }
}
