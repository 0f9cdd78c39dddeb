package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's ContinuationImpl, the base of the compiler's suspend-function state machines, under
 * the name the decompiled state classes extend.
 */
public abstract class SuspendContinuation extends ContinuationImpl {
    public SuspendContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
