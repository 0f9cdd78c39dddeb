package countrylist

// The country picker's rows are shown by the app's one merged list adapter.
typealias CountryAdapter = app.collections.CountryAdapter
