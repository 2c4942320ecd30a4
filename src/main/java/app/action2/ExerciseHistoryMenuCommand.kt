/*
 * Performs one of three record-menu actions for the exercise history fragment, chosen by index,
 * with the string data as the record. Index 0 marks it as the selected record. Index 1 plays it as
 * an HLS video with a close icon. Any other index shows a bottom sheet with change and delete
 * entries.
 */
package app.action2

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.`ExerciseHistoryFragment$showMenuRecord$1$1`
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem

class ExerciseHistoryMenuCommand(
    val fragment: ExerciseHistoryFragment,
    val data: String,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                // Set before invalidating so the rebuilt options menu can read the new selection.
                fragment.selectedRecord = data
                fragment.invalidateOptionsMenu()
            }
            1 -> IntentHelper.openHlsVideoActivity(
                fragment.requireActivity(),
                HlsVideoDataInput(data, R.drawable.ic_actionbar_close_white)
            )
            else -> {
                val list = ArrayList<BottomSheetItem>()
                list.add(BottomSheetItem(R.string.change, null, null, R.drawable.ic_bottom_edit, 0, 60, false))
                list.add(BottomSheetItem(R.string.delete, null, null, R.drawable.ic_bottom_delete, 0, 60, false))
                // The sheet's click handler is built from the fragment and the same record data.
                BottomSheetHelper.showBottomSheet(
                    fragment.requireActivity(),
                    list,
                    `ExerciseHistoryFragment$showMenuRecord$1$1`(fragment, data)
                )
            }
        }
    }
}
