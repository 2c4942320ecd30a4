package fitness.online.app.handbook

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.App
import fitness.online.app.auth.findList
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.feature.handbook.ui.category.HandbookRootFragment
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.recycler.data.menu.MenuType

/** The steps the handbook tests share: the handbook tab and the seed's bench press. */
object HandbookScreens {

    /**
     * The handbook tab, opened once the main screen has synced the handbook: the tab's list reads
     * the stored categories once, when it opens.
     */
    fun openHandbook(user: SignedInUser): HandbookRootFragment {
        SignedInUser.await("the handbook synced") { App.singletonEntryPoint.handbookSynchronizer().isSynced().takeIf { it } }
        user.selectTab(MenuType.HANDBOOK)
        return user.awaitTop<HandbookRootFragment>()
    }

    /** Handbook → Exercises → Chest → Bench press: the exercise's details on top. */
    fun openBenchPressDetails(user: SignedInUser): HandbookExerciseDetailsRootFragment {
        val root = openHandbook(user).requireView() as RecyclerView
        ItemHandbookBackgroundBinding.bind(root.rowView(1L)).layoutContainer.performClick()
        val categories = user.awaitTop<HandbookExerciseListFragment>()
        ItemHandbookBackgroundBinding.bind(findList(categories.requireView()).rowView(2L)).layoutContainer.performClick()
        val chest = SignedInUser.await("the Chest exercises") { (user.topFragment() as? HandbookExerciseListFragment)?.takeIf { it !== categories } }
        findList(chest.requireView()).rowView(101L).performClick()
        return user.awaitTop<HandbookExerciseDetailsRootFragment>()
    }
}
