package fitness.online.app.activity.byEmail.fragment.createPassword

import fitness.online.app.activity.login.AuthInteractor
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository

class RestorePasswordInteractor(
    private val passwordRepository: PasswordRepository,
    private val authInteractor: AuthInteractor,
    private val usersRepository: UsersRepository,
) {

    suspend fun saveNewPasswordAndLogin(userEmail: String, verificationCode: String, newPassword: String): Result<Unit> {
        return passwordRepository.saveNewPassword(userEmail, verificationCode, newPassword)
            // Saving the new password yields only a short user, so refresh that user
            // and read the full version from the DB before signing in.
            .mapCoCatching {
                val userId = it.userId
                // refreshUser must finish before the read below, otherwise the DB may still hold
                // only the short user.
                usersRepository.refreshUser(userId)
                // If the user is still absent after the refresh, requireNotNull throws instead of
                // signing in with no user.
                val user =
                    requireNotNull(usersRepository.getUserV2(userId, FetchStrategy.NONE)) {
                        "Expected restored user ${it.userId} to exist in DB"
                    }
                authInteractor.signInByRestoringPassword(user)
            }
    }
}
