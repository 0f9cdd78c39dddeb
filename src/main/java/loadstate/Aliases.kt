package loadstate

/** The header and footer of a paged list: a spinner while a page loads. */
typealias LoadingStateAdapter = results.SearchLoadStateAdapter
