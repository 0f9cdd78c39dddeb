package T2

// R8's package name for app.result.
typealias ApiResult<T> = app.result.ApiResult<T>
typealias SuccessResult<T> = app.result.SuccessResult<T>
typealias LoadingState = app.result.LoadingState
typealias ErrorResponse2 = app.result.ErrorResponse2
