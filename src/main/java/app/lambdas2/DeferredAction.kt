/*
 * Runs an argument-free action on a target, using an integer index, with mode choosing the work:
 * mode 0 returns a value computed from the target's text layout for that index, mode 1 moves a
 * view pager to that page, and other modes scroll a bottom sheet's content to that position.
 */
package app.lambdas2

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.core.widget.NestedScrollView

import app.dispatch.CallbackRunnable

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseBottomSheet
import fitness.online.app.databinding.FragmentExerciseHistoryPagerBinding
import fitness.online.app.databinding.ViewReplaceActiveExerciseBottomSheetBinding
import fitness.online.app.util.viewbinding.bind

class DeferredAction(val target: Any?, val index:Int, val mode: Int): Function0<Any?>  {



override fun invoke(): Any? {

when(mode){
0 -> {
(target as SelectableInfo)

return target.textLayoutResult.b.c(index)

}

1 -> {
(target as ExerciseHistoryPagerFragment)

(target.binding as FragmentExerciseHistoryPagerBinding?)?.let {
            // A null binding, a missing adapter or an out-of-range index makes this a no-op; with
            // 5 pages, index 5 or -1 is ignored.
            if (it.viewPager.adapter != null && index > -1 && index < it.viewPager.adapter!!.itemCount) {
                it.viewPager.d(index, true)
            }
        }


}

else -> {
(target as ReplaceActiveExerciseBottomSheet)

// The callback is cleared before the index check, so it is cleared even when no scroll follows.
target.adapter.setItemsUpdatedCallback(null)
        // Only a position above 0 scrolls; the scroll is posted to the content view, so it runs
        // later on the view's queue rather than inside this call.
        index.takeIf { it > 0 }?.let { pos ->
            target.binding?.scrollView?.let { scrollView ->
                target.requireView()
                    .findViewById<NestedScrollView>(R.id.view_container)
                    .getChildAt(0)
                    .let { bind(ViewReplaceActiveExerciseBottomSheetBinding::class, it) }
                    .contentView
                    .let { view -> view.post(CallbackRunnable(view, pos, scrollView, 3)) }
            }
        }


}
}



return Unit
}
}
