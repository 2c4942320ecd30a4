package fitness.online.app.core.network.api.contracts

/**
 * Хранилище параметров авторизации (токена и почты).
 */
interface AuthCredentialsStorage {

    /**
     * Токен авторизованного пользователя.
     */
    var token: String?

    /**
     * Почта пользователя.
     */
    var email: String?
}
