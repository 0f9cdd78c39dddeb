package app.core.shared;

/** Carries retry requests to the fetcher. */
public final class RetryEventBus {
}
