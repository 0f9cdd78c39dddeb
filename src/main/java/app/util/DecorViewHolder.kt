package app.util

/** Gives the decor view of a window. */
interface DecorViewHolder {
    /**
     * This may return null, so callers check before using the view.
     */
    fun getDecorView(): android.view.View?
}
