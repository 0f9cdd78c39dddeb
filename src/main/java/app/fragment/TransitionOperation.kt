package app.fragment

import androidx.fragment.app.Fragment

/**
 * A fragment's pending visibility change; finalState is 0 removed, 2 visible, 3 gone, 4 invisible.
 */
class TransitionOperation(@JvmField val fragment: Fragment, @JvmField val finalState: Int)
