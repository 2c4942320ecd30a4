/*
 * Checks that a user with no subscription sees the muscle model card locked. It signs up, opens
 * the bench press details through HandbookScreens, selects the second tab and waits for the
 * muscles child fragment to get a view. It then takes the first MuscleModelViewDelegateItem from
 * that fragment's list adapter and reads its state. The finally block closes the main activity
 * whether or not the assertion passes.
 */
package fitness.online.app.handbook

import fitness.online.app.databinding.FragmentHandbookExerciseDetailsRootBinding
import fitness.online.app.databinding.FragmentHandbookExerciseMuscleBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.delegate.MuscleModelViewDelegateItem
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.view.widget.MuscleModelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 46: an exercise's details have a muscles tab with the 3D model card, shown behind the
 * subscription lock to a user without one.
 */
@RunWith(RobolectricTestRunner::class)
class HandbookMusclesJobTest {

    @Test
    fun exerciseMusclesTabShowsTheLockedModel() {
        val user = SignedInUser.signUp()
        try {
            val details = HandbookScreens.openBenchPressDetails(user)
            val tabs = FragmentHandbookExerciseDetailsRootBinding.bind(details.requireView()).tabLayout
            // Tab index 1 is the muscles tab. getTabAt is polled because it can return null until
            // the tabs are added. The idle() call lets the selection's fragment work run before
            // the muscles fragment is looked for.
            await("the details' tabs") { tabs.getTabAt(1) }.select()
            idle()
            val muscles = await("the muscles tab") {
                details.childFragmentManager.fragments.firstOrNull { it is HandbookExerciseMuscleFragment && it.view != null }
            }
            val list = FragmentHandbookExerciseMuscleBinding.bind(muscles.requireView()).recyclerView
            val model = await("the model card") {
                (list.adapter as AdapterWithDiff).items.orEmpty().filterIsInstance<MuscleModelViewDelegateItem>().firstOrNull()
            }
            assertEquals(MuscleModelView.State.LOCKED, model.muscleModelState)
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
