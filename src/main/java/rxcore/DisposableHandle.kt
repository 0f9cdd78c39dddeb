package rxcore

/** A disposable subscription. */
typealias DisposableHandle = disposables.Cancellable
