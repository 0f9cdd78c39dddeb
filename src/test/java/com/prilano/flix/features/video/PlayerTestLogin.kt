/*
 * Logs a test user in over HTTP against the local backend and stores the session in AuthPrefs;
 * call is the blocking JSON helper that does the requests.
 */
package com.prilano.flix.features.video

import app.support.AuthPrefs
import com.google.gson.JsonParser
import com.prilano.flix.host.Backend
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import org.robolectric.RuntimeEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Logs a phone in at the backend stand-in (login, the SMS code, OTP verify) and stores the session
 * in the app's own AuthPrefs, as the OTP screen does.
 */
fun loginAs(phone: String) {
    // Login answers with a pending access token, used only as the bearer for OTP verify.
    val login = call("POST", "auth/login", null, """{"phone":"$phone","device_id":"d1","device_name":"robo"}""")
    val pending = login.getAsJsonObject("data").get("access_token").asString
    // The code is read from the backend's record of SMS sent to this phone, so it only exists
    // after the login call.
    val otp = Backend.server.lastSmsTo(phone)
    val verified = call("PATCH", "auth/otp-verify", pending, """{"otp":"$otp","device_id":"d1","device_name":"robo"}""")
    val token = verified.getAsJsonObject("data").get("access_token").asString
    val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
    val prefs = (app.generatedComponent() as AppComponent).authPrefsProvider.get() as AuthPrefs
    prefs.saveLogin(phone, "", false, true)
    prefs.saveAccessToken(60, token)
}

/**
 * Blocking request that adds a Bearer header only when token is not null; a missing or non-JSON
 * body throws.
 */
private fun call(method: String, path: String, token: String?, body: String): com.google.gson.JsonObject {
    val request = okhttp3.Request.Builder().url(Backend.server.baseUrl() + path)
        .method(method, body.toRequestBody("application/json".toMediaType()))
        .apply { token?.let { header("Authorization", "Bearer $it") } }
        .build()
    // use closes the response once its body is read.
    return okhttp3.OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}
