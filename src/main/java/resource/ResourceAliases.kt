package resource

// The QR login and profile OTP observers' names for the app.result states.
typealias Resource = app.result.ApiResult<*>
/**
 * Star-projected, so the type of the success data is not checked.
 */
typealias Success = app.result.SuccessResult<*>
/**
 * Failures use the app's ErrorResponse2 type.
 */
typealias Failure = app.result.ErrorResponse2
typealias Loading = app.result.LoadingState
