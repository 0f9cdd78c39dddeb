package io.reactivex.internal.operators.maybe;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Cancellable;

/** The subscription slot of a forwarding maybe-observer. */
public class MaybeSubscriptionSlot extends AtomicReference<Cancellable> {
}
