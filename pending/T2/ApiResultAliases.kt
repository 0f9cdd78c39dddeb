package T2

// R8's package name for app.result; its users read the results without their type argument.
typealias ApiResult = app.result.ApiResult<*>
typealias SuccessResult = app.result.SuccessResult<*>
typealias LoadingState = app.result.LoadingState
typealias ErrorResponse2 = app.result.ErrorResponse2
