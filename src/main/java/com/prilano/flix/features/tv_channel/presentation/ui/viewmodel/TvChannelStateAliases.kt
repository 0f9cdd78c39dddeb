package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel

// The channel-list UI states under the names the state collectors use.
typealias TvChannelSuccessState = SuccessState
/**
 * These are only aliases, not new types, so values pass between the old and new names without
 * conversion.
 */
typealias TvChannelErrorState = ErrorState
