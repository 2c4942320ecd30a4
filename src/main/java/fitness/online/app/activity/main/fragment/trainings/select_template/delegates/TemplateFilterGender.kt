package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserV2

/**
 * Gender filter of the template list. The order of the constants is the order of the filter's
 * tabs: MEN first, WOMEN second.
 */
enum class TemplateFilterGender {
    MEN,
    WOMEN;

    companion object {
        /**
         * Users with gender NA get the men's filter, as male users do.
         */
        fun fromUser(user: UserV2): TemplateFilterGender = when (user.core.gender) {
            UserGender.MALE, UserGender.NA -> MEN
            UserGender.FEMALE -> WOMEN
        }
    }
}
