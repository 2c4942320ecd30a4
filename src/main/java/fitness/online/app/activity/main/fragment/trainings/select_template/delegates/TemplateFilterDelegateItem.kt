/*
 * Holds the filter row's state as an immutable value. Each change method returns a modified copy
 * and leaves this one as it is, so the caller must keep the returned item.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class TemplateFilterDelegateItem(
    val isGroupByTargetChecked: Boolean,
    val genderFilter: TemplateFilterGender,
    val isExpanded: Boolean
) : AdapterDelegateItem {

    companion object {
        /**
         * This is a getter, so each read builds a new instance that is grouped by target, filtered
         * to MEN and collapsed.
         */
        val DEFAULT: TemplateFilterDelegateItem
            get() = TemplateFilterDelegateItem(
                isGroupByTargetChecked = true,
                genderFilter = TemplateFilterGender.MEN,
                isExpanded = false
            )
    }

    /**
     * The id is built from the class name alone, so every instance carries the same id whatever
     * its fields hold.
     */
    override val id = TemplateFilterDelegateItem::class.simpleName.orEmpty()

    fun changeGender(newGenderFilterGender: TemplateFilterGender): TemplateFilterDelegateItem {
        return copy(genderFilter = newGenderFilterGender)
    }

    fun changeGroupByTarget(newIsGroupByTarget: Boolean): TemplateFilterDelegateItem {
        return copy(isGroupByTargetChecked = newIsGroupByTarget)
    }

    /**
     * Flips the flag: a collapsed item yields an expanded copy, and calling this on that copy
     * collapses it again.
     */
    fun switchExpanded(): TemplateFilterDelegateItem {
        return copy(isExpanded = !isExpanded)
    }
}
