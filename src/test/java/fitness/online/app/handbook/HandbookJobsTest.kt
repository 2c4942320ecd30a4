package fitness.online.app.handbook

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.feature.handbook.ui.category.HandbookRootFragment
import fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 43: the handbook tab lists the stand-in's root categories (pharmacy categories are left
 * out); a category opens its own screen (the FAQ's questions here).
 */
@RunWith(RobolectricTestRunner::class)
class HandbookJobsTest {

    @Test
    fun categoriesAreListedAndOpen() {
        val user = SignedInUser.signUp()
        user.selectTab(MenuType.HANDBOOK)
        val root = user.awaitTop<HandbookRootFragment>()
        val shown = SignedInUser.await("the handbook's categories") {
            texts(root.requireView()).takeIf { "Questions" in it }
        }
        assertFalse("Pharmacy" in shown)

        val list = root.requireView() as RecyclerView
        ItemHandbookBackgroundBinding.bind(list.rowView(6L)).layoutContainer.performClick()
        user.awaitTop<HandbookFagListFragment>()
    }

    /** The texts of a screen, laid out tall enough for its lists to show their rows. */
    private fun texts(screen: View): List<String> {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 4000)
        fun collect(view: View): List<String> = when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf(String::isNotEmpty))
            is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
            else -> emptyList()
        }
        return collect(screen)
    }
}
