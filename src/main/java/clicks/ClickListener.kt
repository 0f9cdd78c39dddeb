package clicks

// The same merged click listener under the name the search screen imports.
typealias ClickListener = ViewClickListener
