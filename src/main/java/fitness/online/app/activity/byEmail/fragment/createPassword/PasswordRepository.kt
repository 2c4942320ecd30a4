/*
 * Sends the recovery email, code and new password to the password-recovery API, and converts the
 * returned user into a short domain user, all wrapped in a Result.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.user.PasswordRecoveryApi
import fitness.online.app.model.api.user.UserApiMapper

class PasswordRepository(
    private val passwordRecoveryApi: PasswordRecoveryApi,
    private val apiMapper: UserApiMapper
) {

    suspend fun saveNewPassword(
        userEmail: String,
        verificationCode: String,
        newPassword: String
    ): Result<UserShort> =
        coRunCatching {
            passwordRecoveryApi.forgotPasswordByEmailChange(
                userEmail = userEmail,
                userCode = verificationCode,
                userPassword = newPassword
            )
                .let { response ->
                    apiMapper.mapToDomainShort(listOf(response.user)).first()
                }
        }
}
