package app.security

/** A CipherBuilder under the name the Kotlin builders implement. */
typealias OtpTextChangedAction = CipherBuilder

/** An issue reported along with a crash report. */
class AuthViewModelFactoryProducer(@JvmField val message: String?)
