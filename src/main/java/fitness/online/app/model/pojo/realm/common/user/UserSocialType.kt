/*
 * Legacy social login source; toString prints the stored string and toNewDomain maps the value
 * onto SocialProfileSource.
 */
package fitness.online.app.model.pojo.realm.common.user

import fitness.online.app.activity.login.social_facades.SocialProfileSource

@Deprecated("Do not use this enum. Use #SocialProfileSource instead")
enum class UserSocialType constructor(private val stringValue: String) {
    VK("VK"),
    FB("FB"),
    INSTAGRAM("INSTAGRAM"),
    NONE("NONE");

    /**
     * Only VK and FB have a counterpart. INSTAGRAM and NONE return null, so callers must handle
     * null.
     */
    fun toNewDomain(): SocialProfileSource? {
        return when(this) {
            VK -> SocialProfileSource.VKONTAKTE
            FB -> SocialProfileSource.FACEBOOK
            else -> null
        }
    }

    override fun toString(): String = stringValue
}
