package fitness.online.app.activity.login

import fitness.online.app.core.network.legacy.user.UserTypeDto

/**
 * The kind of account a registration creates. [type] is the value sent as "user[type]"; only a
 * trainer carries the invite code sent as "user[code]".
 */
sealed class AuthUserType(val type: UserTypeDto) {

    data object Client : AuthUserType(UserTypeDto.CLIENT)

    data class Trainer(val inviteCode: String?) : AuthUserType(UserTypeDto.TRAINER)
}
