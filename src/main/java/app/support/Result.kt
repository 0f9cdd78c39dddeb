package app.support

/** Outcome of the public-IP lookup: [IpLoadingState], [SuccessResult] or [ErrorResult]. */
sealed class Result

object IpLoadingState : Result() {
    /**
     * Prints as "Loading" in logs and string templates.
     */
    override fun toString(): String = "Loading"
}
