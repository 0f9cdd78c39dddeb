package app.text

import android.content.Context

/** The OTP screen's texts built in code. */
object OtpStrings {

    /** Shown once the one allowed resend is used up. */
    @JvmStatic
    fun statusText(context: Context): String =
        "You have used your resend. Go back and request a new code."
}
