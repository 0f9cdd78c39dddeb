package listener

// The click handler a section row hands to its video strip (SectionAdapter.itemListener).
typealias HomeActionListener = (app.video.model.Video) -> Unit
