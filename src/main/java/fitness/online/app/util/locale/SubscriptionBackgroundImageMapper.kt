/*
 * Picks the subscription background drawable from the user's gender and the continent reported by
 * LocaleHelperKt. A null user or null gender returns the male ru/latin/europe image before the
 * continent is read. FEMALE has its own set, and every other gender uses the male set, where
 * Europe and Latin share one image. In both sets Oceania shares the Asia image and Africa shares
 * the USA image.
 */
package fitness.online.app.util.locale

import androidx.annotation.DrawableRes
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.util.locale.model.Continent
import javax.inject.Inject

class SubscriptionBackgroundImageMapper @Inject constructor(
    private val localeHelper: LocaleHelperKt
) {

    @DrawableRes
    fun getSubscriptionImageByGender(user: UserCore?): Int {
        val gender = user?.gender ?: return R.drawable.subscription_male_ru_latin_europe
        val continent = localeHelper.continent
        val image =  when (gender) {
            UserGender.FEMALE -> when (continent) {
                Continent.EUROPE -> R.drawable.subscription_female_ru_europe
                Continent.OCEANIA,
                Continent.ASIA -> R.drawable.subscription_female_asia
                Continent.AFRICA,
                Continent.USA -> R.drawable.subscription_female_usa
                Continent.ARABIC -> R.drawable.subscription_female_arabic
                Continent.LATIN -> R.drawable.subscription_female_latin
            }
            else -> when (continent) {
                Continent.EUROPE,
                Continent.LATIN -> R.drawable.subscription_male_ru_latin_europe
                Continent.OCEANIA,
                Continent.ASIA -> R.drawable.subscription_male_asia
                Continent.AFRICA,
                Continent.USA -> R.drawable.subscription_male_usa
                Continent.ARABIC -> R.drawable.subscription_male_arabic
            }
        }
        return image
    }

}
