/*
 * Holds one filter section, a title resource and its tags, for the filter list.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter.delegate

import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.tag.TagData

data class HandbookExerciseFilterDelegateItem(
    @StringRes val titleResId: Int,
    val tagList: List<TagData>,
) : AdapterDelegateItem {
    /**
     * The id is the title resource, so two sections with the same title share an id.
     */
    override val id: Int = titleResId
}
