package fitness.online.app.activity.login

/**
 * A failed or cancelled sign-in through a social network SDK. [errorType] tells which network
 * failed, or [ErrorType.CANCELED] when the user closed the flow; the SDK error, if any, is the
 * cause.
 */
class SocialAuthFacadeException(
    val errorType: ErrorType,
    cause: Throwable?,
) : Exception("Social auth failed: $errorType", cause) {

    enum class ErrorType {
        CANCELED,
        VK,
        FACEBOOK,
    }

    val isCancellation: Boolean
        get() = errorType == ErrorType.CANCELED

    companion object {
        fun canceled(cause: Throwable?): SocialAuthFacadeException =
            SocialAuthFacadeException(ErrorType.CANCELED, cause)
    }
}
