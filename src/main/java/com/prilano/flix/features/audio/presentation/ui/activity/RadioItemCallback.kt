package com.prilano.flix.features.audio.presentation.ui.activity

/** The music screen's station tap (MusicActivityCallback kind 0), as ItemClickListener names it. */
typealias RadioItemCallback = MusicActivityCallback
