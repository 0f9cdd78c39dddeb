package app.data.query

typealias CategoryQuery = app.video.model.CategoryVideoRequest
