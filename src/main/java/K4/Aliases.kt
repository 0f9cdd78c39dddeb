package K4

// The HTTP data source factory under the name R8 gave it.
typealias q_2 = androidx.media3.datasource.DefaultHttpDataSource.Factory
