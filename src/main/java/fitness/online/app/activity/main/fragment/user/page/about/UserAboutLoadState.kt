/*
 * Holds a user's short record together with an optional full record.
 */
package fitness.online.app.activity.main.fragment.user.page.about

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserV2

data class UserAboutLoadState(

		val userShort: UserShort,

		val userFull: UserV2?

)
