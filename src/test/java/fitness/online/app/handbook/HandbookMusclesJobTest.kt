package fitness.online.app.handbook

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.App
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.auth.findList
import fitness.online.app.databinding.FragmentHandbookExerciseDetailsRootBinding
import fitness.online.app.databinding.FragmentHandbookExerciseMuscleBinding
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.feature.handbook.ui.category.HandbookRootFragment
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.delegate.MuscleModelViewDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.rowView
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
            await("the handbook synced") { App.singletonEntryPoint.handbookSynchronizer().isSynced().takeIf { it } }
            user.selectTab(MenuType.HANDBOOK)
            val root = user.awaitTop<HandbookRootFragment>().requireView() as RecyclerView
            ItemHandbookBackgroundBinding.bind(root.rowView(1L)).layoutContainer.performClick()
            val categories = user.awaitTop<HandbookExerciseListFragment>()
            ItemHandbookBackgroundBinding.bind(findList(categories.requireView()).rowView(2L)).layoutContainer.performClick()
            val chest = await("the chest exercises") { (user.topFragment() as? HandbookExerciseListFragment)?.takeIf { it !== categories } }
            findList(chest.requireView()).rowView(101L).performClick()
            val details = user.awaitTop<HandbookExerciseDetailsRootFragment>()
            val tabs = FragmentHandbookExerciseDetailsRootBinding.bind(details.requireView()).tabLayout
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
