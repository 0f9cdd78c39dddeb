package category

// The category DAO and entity live in package categories; Room's generated code names them here.
typealias CategoryDao = categories.CategoryDao
/**
 * Makes the entity type that the generated DAO binds reachable under this package.
 */
typealias CategoryEntity = categories.CategoryEntity
