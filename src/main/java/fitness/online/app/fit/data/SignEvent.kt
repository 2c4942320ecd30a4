package fitness.online.app.fit.data

/**
 * A fit client was connected or disconnected.
 */
enum class SignEvent {
    SIGN_IN,
    SIGN_OUT
}
