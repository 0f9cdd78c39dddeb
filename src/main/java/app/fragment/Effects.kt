package app.fragment

/** Completes the special effects of a container's fragment operations. */
interface EffectController {
    /**
     * Receives the whole effect. effect.operation.controller is typed Any, so any cast is up to
     * the implementer.
     */
    fun complete(effect: TransitionEffect)
}

/** A fragment operation, run by its controller. */
class EffectOperation(@JvmField val controller: Any)

/** A transition effect of one operation. */
class TransitionEffect(@JvmField val operation: EffectOperation)
