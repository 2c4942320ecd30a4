package fitness.online.app.core.auth

/**
 * Обработчик принудительного logout пользователя.
 */
fun interface UserForceSignOutHandler {
    /**
     * A single abstract method, so a lambda can be passed as the handler.
     */
    fun onForceSignOut()
}
