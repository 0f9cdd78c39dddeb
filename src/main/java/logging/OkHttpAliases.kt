package logging

typealias LoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor
typealias LogLevel = okhttp3.logging.HttpLoggingInterceptor.Level
