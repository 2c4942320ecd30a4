/*
 * Legacy enum of a user's social network whose toString gives its stored name; toNewDomain maps VK
 * and FB to the newer profile source and returns null for the rest.
 */
package fitness.online.app.model.pojo.legacy.common.user

import fitness.online.app.activity.login.social_facades.SocialProfileSource

@Deprecated("")
enum class UserSocialType(private val stringValue: String) {
    VK("VK"),
    FB("FB"),
    INSTAGRAM("INSTAGRAM"),
    NONE("NONE");

    fun toNewDomain() = when (this) {
        VK -> SocialProfileSource.VKONTAKTE
        FB -> SocialProfileSource.FACEBOOK
        else -> null
    }

    override fun toString() = stringValue
}
