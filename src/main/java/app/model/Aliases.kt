package app.model

// TypeVideo's name for a video of a category row (app.video.model.Video).
typealias VideoData2 = app.video.model.Video
