package actionmode

/** AppCompat's ActionMode. */
typealias SupportActionMode = androidx.appcompat.view.ActionMode
