package app.callback

import android.app.ActivityOptions
import android.content.Intent
import app.net.ActivityTransitionHelper
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.auth.presentation.ui.OtpActivity

/**
 * Observes the login request (kind 1): success opens the OTP screen for the number, an error
 * shakes the field with the server's message; while loading the button stays disabled.
 */
class OtpRequestResultCallback(
    private val activity: LoginActivity,
    private val phoneNumber: String,
    private val deviceId: String,
    private val deviceName: String,
    private val kind: Int
) : Function1<ApiResult<*>, Unit> {

    /**
     * Only these three results are handled; any other ApiResult leaves the screen unchanged.
     */
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is SuccessResult<*> -> {
                // The loading state disabled the button, so success turns it back on before
                // leaving for the OTP screen.
                activity.enableLoginButton()
                val intent = Intent(activity, OtpActivity::class.java)
                intent.putExtra("phone_number", phoneNumber)
                // The helper's c field must hold an ActivityOptions; any other value makes this
                // cast throw.
                activity.startActivity(intent, (ActivityTransitionHelper.makeOptions(activity).c as ActivityOptions).toBundle())
                // Must come right after startActivity so the two animations apply to that
                // transition.
                activity.overridePendingTransition(2130771996, 2130772022)
            }
            is ErrorResponse2 -> activity.showErrorWithShake(result.message)
            LoadingState -> activity.disableLoginButton()
        }
    }
}
