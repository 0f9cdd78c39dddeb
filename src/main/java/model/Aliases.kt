package model

// The adapters' names for the video models of app.video.model.
typealias VideoData = app.video.model.Video
/**
 * The adapters' sections are the app's video categories.
 */
typealias SectionData = app.video.model.VideoCategory
