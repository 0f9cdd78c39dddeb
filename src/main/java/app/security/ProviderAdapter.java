/*
 * Routes many unrelated callback, converter and factory interfaces through one object whose
 * behavior depends on what was stored as its target. Each method casts the target to the type it
 * needs, so an instance works only for the methods matching that type, and the rest fail with
 * ClassCastException. For the security package it acts as a CipherSource: getCipher hands the
 * stored CipherBuilder each preferred provider in turn. Several methods ignore the target and
 * return fixed values.
 */
package app.security;

import accessibility.ViewCommand;

import android.app.Application;
import android.app.Notification;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;
import android.view.View;


import appcore.AppInstance;
import appcore.CharsetUtil;

import callbacks.DisplayCallbacks;

import checks.Checks;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.TypeAdapter;

import core.BodyReader;
import core.HttpBody;

import display.ImpressionTimerHost;
import display.MessageDisplayState;

import disposables.Cancellable;

import fragment.CallbackBridge;
import fragment.FragmentNode;
import fragment.FragmentRegistry;
import fragment.HostActivity;
import fragment.LaunchRecord;

import internal.Logging;
import internal.TimerListener;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.JsonTokenReader;

import loader.AssetLoader;
import loader.DataFetcherFactory;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import media.ParcelUtil;

import progress.ProgressListener;

import reactive.CompletionObserver;

import result.ResultCallback;
import result.ResultRecord;

import retrofit2.Response;
import retrofit2.Call;

import shared.SharedDefaults;

import timing.TimedList;

import widget.IndexListener;
import widget.StateListener;

// Holds a single target object and adapts it to a number of callback interfaces
public class ProviderAdapter
        implements CipherSource, ResultCallback, TimerListener, IndexListener, retrofit2.Converter, CompletionObserver, TimedList, StateListener, ViewCommand, retrofit2.Callback, retrofit2.CallAdapter, ProgressListener, LoaderFactory, DataFetcherFactory {
    /**
     * Shared by every method and cast without checks, so its runtime type decides which methods
     * can be called.
     */
    public Object target;

    /**
     * Requires the target to be a Messenger; the reply is sent through it rather than returned.
     */
    public void sendMediaItems(String mediaId, List result, Bundle options)
            throws RemoteException {
        Bundle data = new Bundle();
        data.putString("data_media_item_id", mediaId);
        data.putBundle("data_options", options);
        // The notify-options key is always present but set to null.
        data.putBundle("data_notify_children_changed_options", null);
        // A null result leaves the item-list key absent, so the receiver can tell "no list" apart
        // from an empty one.
        if (result != null) {
            data.putParcelableArrayList(
                    "data_media_item_list", ParcelUtil.toArrayList(result, MediaBrowserCompat.MediaItem.CREATOR));
        }
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 2;
        msg.setData(data);
        ((Messenger) target).send(msg);
    }

    /**
     * Requires the target to be an AssetManager. Passing this as the factory means the loader
     * calls back into createDataFetcher below.
     */
    @Override
    public Loader createFetcher(LoaderRegistry registry) {
        return new AssetLoader(0, (AssetManager) target, this);
    }

    @Override
    public boolean canSwipeDismiss(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;

        if (behavior.canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left on Android.
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = com.google.android.material.behavior.SwipeDirection.of(behavior);
            boolean towardsLeft = false;
            // Example: in a left-to-right layout with direction 1, towardsLeft becomes true and a
            // 200-pixel-wide view moves by -200.
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                towardsLeft = true;
            }

            view.offsetLeftAndRight(towardsLeft ? -view.getWidth() : view.getWidth());
            // The view is moved a full width off its spot and made fully transparent, leaving it
            // visually dismissed.
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * Requires the value to be an HttpBody and the target to be a Gson TypeAdapter.
     */
    @Override
    public Object convert(Object value) throws java.io.IOException {
        HttpBody delegate = (HttpBody) value;
        BodyReader reader = delegate.reader;
        // The reader is created lazily and cached on the body, so later reads of the same body
        // reuse it.
        if (reader == null) {
            BodyReader created = new BodyReader(delegate.source(), CharsetUtil.charsetOf(delegate.contentType()));
            delegate.reader = created;
            reader = created;
        }
        JsonTokenReader jsonReader = new JsonTokenReader(reader);
        jsonReader.mode = 2;
        try {
            Object result = ((TypeAdapter) target).read(jsonReader);
            // Any peeked token other than 10 means input is left after the value, and the result
            // is rejected.
            if (jsonReader.peekToken() == 10) {
                return result;
            }
            throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
        } finally {
            // Runs on success and on failure, so the body is released even when parsing throws.
            delegate.close();
        }
    }

    /**
     * Requires the target to be a java.lang.reflect.Type.
     */
    @Override
    public Type responseType() {
        return (Type) target;
    }

    @Override
    public void onSubscribe(Cancellable subscription) {
        ((CompletionObserver) target).onSubscribe(subscription);
    }

    @Override
    public int sign(long timeUs) {
        // Example: -5 gives 0 and 0 or 7 give -1, so only negative times map to 0.
        return timeUs < 0 ? 0 : -1;
    }

    /**
     * Asynchronous: the future is returned at once and completed later by the callback bridge when
     * the call finishes.
     */
    @Override
    public Object adapt(Call call) {
        retrofit2.CallCancelCompletableFuture future = new retrofit2.CallCancelCompletableFuture(call);
        call.enqueue(new CallbackBridge(14, future));
        return future;
    }

    /**
     * Requires the target to be an AppInstance whose context is an Application.
     */
    public void putFlag(String key, boolean value) {
        AppInstance app = (AppInstance) target;

        // The activity check runs before preferences are touched.
        app.ensureActive();
        SharedPreferences.Editor edit =
                ((Application) app.context)
                        .getSharedPreferences("com.google.firebase.inappmessaging", 0)
                        .edit();
        edit.putBoolean(key, value);
        // apply queues the write in the background instead of blocking, unlike commit.
        edit.apply();
    }

    @Override
    public void onIndexChanged(int i) {}

    @Override
    public void onProgress(int i, float f) {}

    /**
     * Requires the target to be the future created for the call; transport failures complete it
     * exceptionally with the raw throwable.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        ((retrofit2.CallCancelCompletableFuture) target).completeExceptionally(t);
    }

    @Override
    public void onResponse(Call call, Response response) {
        retrofit2.CallCancelCompletableFuture future = (retrofit2.CallCancelCompletableFuture) target;
        // Retrofit treats only 2xx codes as successful; any other status becomes an HttpException
        // that carries the response.
        if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new retrofit2.HttpException(response));
        }
    }

    public void shutdown() {
        ((HostActivity) target).controller.dispatch();
    }

    /**
     * Requires the target to be an ImpressionTimerHost.
     */
    @Override
    public void onTimerFinished() {
        ImpressionTimerHost impressionTimer = (ImpressionTimerHost) target;
        MessageDisplayState displayState = impressionTimer.state;
        // With no message or no listener there is nothing to report, so the timer ends silently.
        if (displayState.message == null || displayState.listener == null) {
            return;
        }

        Logging.logd("Impression timer onFinish for: " + ((String) impressionTimer.state.message.details.name));
        ((DisplayCallbacks) impressionTimer.state.listener).impressionDetected();
    }

    /**
     * Requires the target to be a FragmentRegistry and the result to be a ResultRecord.
     */
    @Override
    public void onIntentSenderResult(Object result) {
        ResultRecord activityResult = (ResultRecord) result;

        FragmentRegistry manager = (FragmentRegistry) target;
        // The oldest pending launch is removed whether or not a matching fragment is found, so
        // each result uses up one pending entry.
        LaunchRecord pending = (LaunchRecord) manager.pendingLaunches.pollFirst();
        if (pending == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);

        } else {
            String who = pending.who;
            int requestCode = pending.requestCode;

            // The fragment is looked up by its saved "who" key rather than kept as a reference, so
            // a fragment recreated since the launch can still get the result.
            FragmentNode fragment = manager.fragmentStore.findByWho(who);
            if (fragment == null) {
                Log.w(
                        "FragmentManager",
                        "Intent Sender result delivered for unknown Fragment " + who);

            } else {
                fragment.deliverResult(
                        requestCode,
                        activityResult.resultCode,
                        activityResult.data);
            }
        }
    }

    /**
     * Ignores the target; each call creates a new fetcher for the given path.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher createDataFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onStateChanged(int i) {}

    // Tries each preferred provider in turn; the first failure becomes the cause
    @Override
    public Object getCipher(String keyId) throws GeneralSecurityException {
        // Providers are tried in this fixed order, so an earlier entry wins whenever it can build
        // the engine.
        String[] prefer = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        List<Provider> preferredProviders = new ArrayList<>();
        for (String name : prefer) {
            Provider provider = Security.getProvider(name);
            // Providers not installed are skipped; if none are installed, the loop below never
            // runs and the exception has a null cause.
            if (provider == null) continue;
            preferredProviders.add(provider);
        }
        Exception exception = null;
        for (Provider provider : preferredProviders) {
            try {
                // The first provider that builds successfully returns at once, and later providers
                // are not tried. Requires the target to be a CipherBuilder.
                return ((CipherBuilder) target).build(keyId, provider);
            } catch (
                    Exception e) {
                if (exception == null) {
                    exception = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", exception);
    }

    /**
     * Describes a single stable element whose id is 0.
     */
    @Override
    public long getStableId(int index) {
        // Only index 0 is accepted.
        Checks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List getList(long timeUs) {
        // Example: time -1 gives an empty list, while time 0 gives the target list, so the target
        // must be a List.
        return timeUs >= 0 ? (List) target : Collections.EMPTY_LIST;
    }

    @Override
    public void onComplete() {
        ((CompletionObserver) target).onComplete();
    }

    @Override
    public void onError(Throwable error) {
        ((CompletionObserver) target).onComplete();
    }

    /**
     * Type 22 gets a fresh, empty ArrayDeque of its own; every other value shares the same default
     * object.
     */
    public ProviderAdapter(int type) {
        switch (type) {
            case 22:
                target = new ArrayDeque<>();
                break;

            default:
                target = SharedDefaults.DEFAULT;
                break;
        }

    }

    public ProviderAdapter(Notification notification) {
        // getClass on null throws NullPointerException, so a null notification is rejected before
        // it is stored.
        notification.getClass();
        this.target = notification;
    }

    public ProviderAdapter(Object compatibility) {
        this.target = compatibility;
    }

    /**
     * Only the value is stored; the owner argument is not kept.
     */
    public ProviderAdapter(Object owner, Object value) {
        this.target = value;
    }

    /**
     * Leaves the target null, so any method that uses the target fails until it is assigned.
     */
    public ProviderAdapter() {
    }
}
