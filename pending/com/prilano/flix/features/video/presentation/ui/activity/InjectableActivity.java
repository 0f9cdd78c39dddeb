package com.prilano.flix.features.video.presentation.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.m0_2;

import com.google.android.gms.internal.measurement.i2_2;

import com.prilano.flix.features.audio.presentation.ui.activity.ComponentInjector;

/**
 * Base activity shared by VideoActivity and LiveChannelActivity; variant 1 must only be used by a
 * VideoActivity and every other value by a LiveChannelActivity, because the constructor casts this
 * to that class.
 */
public abstract class InjectableActivity extends h.g_2 implements C7.b_2 {

    public final int variant;
    public final Object lock;
    public boolean injected;

    public volatile A7.b_2 componentManager;

    public B6.c_2 componentHolder;

    public InjectableActivity(int variant) {
        super();

        this.variant=variant;

        // The lock guards lazy creation of componentManager and must exist before anything can
        // call getComponentManager.
        lock = new Object();
        injected = false;
        switch (variant){
            case 1:
                // The injector is registered in the constructor so it is in place before onCreate
                // runs.
                l(
                        new ComponentInjector((VideoActivity)this,13)
                );
                break;
            default:
                l(
                        new ComponentInjector((LiveChannelActivity)this,12)
                );
                break;
        }
    }

    @Override
    public final Object a() {
        switch (this.variant){
            case 0:
                return getComponentManager().a();
            default:
                return getComponentManager().a();
        }
    }


    @Override
    public final m0_2 b(){
        switch (this.variant){
            case 0:
                return i2_2.y(this, super.b());
            default:
                return i2_2.y(this, super.b());
        }
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock ensure
     * only one manager is built, even when several threads race.
     */
    public final A7.b_2 getComponentManager(){
        switch (this.variant){
            case 0:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new A7.b_2((Activity)this);
                        }
                    }
                }
                return componentManager;
            default:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new A7.b_2((Activity)this);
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
                // C7.b_2; otherwise componentHolder stays null.
                if (getApplication() instanceof C7.b_2){
                    B6.c_2 holder = getComponentManager().c();
                    componentHolder = holder;
                    // holder.d is assigned only when m() reports true, so an existing value is
                    // kept otherwise.
                    if (holder.m()) {
                        holder.d = c();
                    }
                }
                break;
            default:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof C7.b_2){
                    B6.c_2 holder = getComponentManager().c();
                    componentHolder = holder;
                    if (holder.m()) {
                        holder.d = c();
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
                // Clearing d on destroy drops the holder's link to this activity's state, keeping
                // the finished activity from being held after it is gone.
                if (componentHolder != null) {
                    componentHolder.d = null;
                }
                break;
            default:
                super.onDestroy();
                if (componentHolder != null) {
                    componentHolder.d = null;
                }
                break;
        }

    }
}
