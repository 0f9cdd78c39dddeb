package app.callback

/** Told when emoji metadata loaded or failed: emoji2's MetadataRepoLoaderCallback. */
typealias LoadCallback = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
