package app.data.category

// The category DAO and entity live in package categories.
typealias CategoryDao = categories.CategoryDao
typealias CategoryEntity = categories.CategoryEntity
