package fitness.online.app.handbook

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.auth.findList
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentHandbookSearchListBinding
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListFragment
import fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 43: the handbook tab lists the stand-in's root categories (pharmacy categories are left
 * out); a category opens its own screen (job 48: the FAQ lists its questions). Job 44: the exercise category
 * lists its subcategories. Jobs 50 and 51: the sport food and product categories list their
 * subcategories, and those their sport foods and products.
 */
@RunWith(RobolectricTestRunner::class)
class HandbookJobsTest {

    @Test
    fun categoriesAreListedAndOpen() {
        val user = SignedInUser.signUp()
        val root = HandbookScreens.openHandbook(user)
        val shown = SignedInUser.await("the handbook's categories") {
            root.requireView().let { layOutTall(it); texts(it) }.takeIf { "Questions" in it }
        }
        assertFalse("Pharmacy" in shown)

        val list = root.requireView() as RecyclerView
        ItemHandbookBackgroundBinding.bind(list.rowView(6L)).layoutContainer.performClick()
        val faq = user.awaitTop<HandbookFagListFragment>()
        SignedInUser.await("the FAQ's question") { faq.requireView().let { layOutTall(it); texts(it) }.takeIf { "How often to train?" in it } }
    }

    @Test
    fun exerciseCategoryListsItsSubcategories() {
        val exercises = openCategory<HandbookExerciseListFragment>(SignedInUser.signUp(), 1L)
        SignedInUser.await("the exercise category's subcategory") {
            exercises.requireView().let { layOutTall(it); texts(it) }.takeIf { "Chest" in it }
        }
    }

    /** The handbook tab → a tap on the root category [categoryId] → that category's screen. */
    private inline fun <reified T : Fragment> openCategory(user: SignedInUser, categoryId: Long): T {
        val root = HandbookScreens.openHandbook(user).requireView() as RecyclerView
        ItemHandbookBackgroundBinding.bind(root.rowView(categoryId)).layoutContainer.performClick()
        return user.awaitTop<T>()
    }

    /**
     * Opens the root category [categoryId], whose screen lists its subcategories, then the
     * subcategory [subcategoryId], a screen of the same kind, and waits for it to show [shown].
     */
    private inline fun <reified T : Fragment> openSubcategoryShowing(categoryId: Long, subcategoryId: Long, shown: String) {
        val user = SignedInUser.signUp()
        val categories = openCategory<T>(user, categoryId)
        findList(categories.requireView()).rowView(subcategoryId).performClick()
        SignedInUser.await("$shown in the subcategory") {
            (user.topFragment() as? T)?.takeIf { it !== categories }?.requireView()?.let { layOutTall(it); texts(it) }?.takeIf { shown in it }
        }
    }

    @Test
    fun sportFoodsAreListedByCategory() = openSubcategoryShowing<HandbookSportFoodListFragment>(4L, 7L, "Whey protein")

    @Test
    fun caloriesTableListsProductsByCategory() = openSubcategoryShowing<HandbookProductCaloriesListFragment>(3L, 8L, "Oatmeal")

    /** Job 51's search: a product's name typed in the calorie table lists the product. */
    @Test
    fun caloriesTableFindsAProductByItsName() {
        val table = openCategory<HandbookProductCaloriesListFragment>(SignedInUser.signUp(), 3L)
        FragmentHandbookSearchListBinding.bind(table.requireView()).searchView.setText("oat")
        // The search waits for a pause in typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SignedInUser.await("the product found by its name") {
            table.requireView().let { layOutTall(it); texts(it) }.takeIf { "Oatmeal" in it }
        }
    }
}
