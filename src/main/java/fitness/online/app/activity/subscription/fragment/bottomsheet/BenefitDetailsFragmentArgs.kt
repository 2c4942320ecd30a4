package fitness.online.app.activity.subscription.fragment.bottomsheet

import android.os.Bundle

/**
 * The arguments of [BenefitDetailsPageFragment]: which benefit ([benefitType], its 0-based place in
 * the offer's list), its title and description, and the kind of extra view under the text.
 */
data class BenefitDetailsFragmentArgs(
    val benefitType: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val additionalViewType: Int = ADDITIONAL_VIEW_NONE
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("benefitType", benefitType)
        putInt("titleRes", titleRes)
        putInt("descriptionRes", descriptionRes)
        putInt("additionalViewType", additionalViewType)
    }

    companion object {
        const val ADDITIONAL_VIEW_NONE = 0

        @JvmStatic
        fun fromBundle(bundle: Bundle?): BenefitDetailsFragmentArgs {
            requireNotNull(bundle) { "Benefit details need their arguments" }
            return BenefitDetailsFragmentArgs(
                benefitType = bundle.getInt("benefitType"),
                titleRes = bundle.getInt("titleRes"),
                descriptionRes = bundle.getInt("descriptionRes"),
                additionalViewType = bundle.getInt("additionalViewType", ADDITIONAL_VIEW_NONE)
            )
        }
    }
}
