package homecategory

// The home tab's playlist rows: CategoryAdapter in its home mode.
typealias HomeCategoryAdapter = categories.CategoryAdapter
