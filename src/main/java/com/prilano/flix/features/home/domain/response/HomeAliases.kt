package com.prilano.flix.features.home.domain.response

// The home screen's names for a playlist row and its videos (same shape as app.video.model).
typealias HomeVideoCategory = app.video.model.VideoCategory
/**
 * These are aliases only, so values pass freely to code using the app.video.model types.
 */
typealias Video = app.video.model.Video
