package helpers;

/** Static context helpers: androidx.core.content.ContextCompat. */
public abstract class OtpStrings extends androidx.core.content.ContextCompat {
}
