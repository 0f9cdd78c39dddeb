package app.net

/**
 * A click target told apart by kind; kind 23 is the country picker's: a row tap (ItemClickListener kind 2)
 * reads the dialog from it.
 */
class DialogClickTarget(@JvmField val kind: Int, @JvmField val dialog: Any?)
