package io.reactivex.internal.operators.maybe;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Cancellable;

/** The subscription slot of a forwarding observer. */
public class SubscriptionSlot extends AtomicReference<Cancellable> {
}
