/*
 * Describes one row of a selection bottom sheet, and can be passed through fragment arguments
 * because it is Parcelable.
 */
package fitness.online.app.util.bottomSheet.selection

import android.os.Parcelable

import fitness.online.app.util.viewbinding.AdapterDelegateItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomSheetSelectionItem(
    override val id: Int,
    val title: String,
    val iconId: Int,
    val isSelected: Boolean,
): AdapterDelegateItem, Parcelable
