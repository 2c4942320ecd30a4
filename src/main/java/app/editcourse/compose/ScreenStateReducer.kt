/*
 * A Function1 whose constructor index fixes which of about thirty bodies each call runs. Indexes
 * 0–12 read the current state from the IntentContext argument and return a copy with one field
 * changed. Indexes 17 and 19–21 return new state values and ignore the current state. Index 18
 * maps a nullable course to its id, and 13–16 and 25 only cast their argument and return Unit.
 * Indexes 22–28 and every other index bind a list item's fields into its view binding, so each
 * call must pass the argument type that its index expects, or a cast fails.
 */
package app.editcourse.compose

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.editCourse.ui.EditCourseViewState
import fitness.online.app.activity.main.fragment.more.settings.ViewState
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsDropDownDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSimpleDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsTitleDelegateItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsWithStatusDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.State
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.databinding.ItemHandbookCategoryProductBinding
import fitness.online.app.databinding.ItemProductFilterBinding
import fitness.online.app.databinding.ItemSettingsDropDownBinding
import fitness.online.app.databinding.ItemSettingsSimpleBinding
import fitness.online.app.databinding.ItemSettingsTitleBinding
import fitness.online.app.databinding.ItemSettingsWithStatusBinding
import fitness.online.app.databinding.ItemTrainerClientBinding
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesCategoryDelegateItem
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductFilterDelegateItem
import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem
import fitness.online.app.feature.trainer.clients.ui.delegates.bindClientItem
import fitness.online.app.uiKit.utils.extensions.setCompoundDrawableStart
import fitness.online.app.util.extensions.setBackgroundColorRes
import fitness.online.app.util.extensions.textColor
import fitness.online.app.util.media.glide.ImageHandbookLoader
import java.util.Locale
import org.orbitmvi.orbit.SettingsBuilder
import org.orbitmvi.orbit.syntax.IntentContext

// Shared lambda body: the index selects a state reducer, a default callback or an adapter bind block.
class ScreenStateReducer(
    val index: Int,
) : Function1<Any?, Any?> {
    /**
     * The when is checked against the fixed index on every call; the argument is cast only inside
     * the chosen branch, so a wrong argument type fails there and not at construction.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // Indexes 0, 1 and 4 have the same body: each clears dialog and keeps every other
            // field of the copied state.
            0 -> ((p1 as IntentContext<*>).state as EditCourseViewState).copy(dialog = null)

            1 -> ((p1 as IntentContext<*>).state as EditCourseViewState).copy(dialog = null)

            // Indexes 2 and 3 set isLoading to true and to false; neither touches dialog.
            2 -> ((p1 as IntentContext<*>).state as EditCourseViewState).copy(isLoading = true)

            3 -> ((p1 as IntentContext<*>).state as EditCourseViewState).copy(isLoading = false)

            4 -> ((p1 as IntentContext<*>).state as EditCourseViewState).copy(dialog = null)

            // Passes false as the first constructor parameter of the settings ViewState; 6, 8 and
            // 11 pass true, and 5, 7, 9, 10 and 12 pass false.
            5 -> ((p1 as IntentContext<*>).state as ViewState).copy(false)

            6 -> ((p1 as IntentContext<*>).state as ViewState).copy(true)

            7 -> ((p1 as IntentContext<*>).state as ViewState).copy(false)

            8 -> ((p1 as IntentContext<*>).state as ViewState).copy(true)

            9 -> ((p1 as IntentContext<*>).state as ViewState).copy(false)

            10 -> ((p1 as IntentContext<*>).state as ViewState).copy(false)

            11 -> ((p1 as IntentContext<*>).state as ViewState).copy(true)

            12 -> ((p1 as IntentContext<*>).state as ViewState).copy(false)

            // Returns Unit, but the cast still checks the argument: a boxed Int passed here is not
            // a Long, so the cast fails.
            13 -> {
                p1 as Long
                Unit
            }

            14 -> {
                p1 as TrainingCourseDelegateItem
                Unit
            }

            15 -> {
                p1 as Long
                Unit
            }

            16 -> {
                p1 as Long
                Unit
            }

            17 -> {
                p1 as IntentContext<*>
                // The context is cast only to check its type; the new state does not depend on the
                // current one.
                State.Loading
            }

            // Casting to the nullable type lets a null course through, and the safe call then
            // returns null instead of failing.
            18 -> (p1 as TrainingCourse?)?.id

            19 -> {
                p1 as IntentContext<*>
                State.Error("Course not found")
            }

            20 -> {
                p1 as IntentContext<*>
                // Fully qualified because the settings ViewState is the one imported under that
                // simple name.
                fitness.online.app.activity.selectorSex.fragment.ViewState(true)
            }

            21 -> {
                p1 as IntentContext<*>
                fitness.online.app.activity.selectorSex.fragment.ViewState(false)
            }

            22 -> {
                // The holder is star-projected, so each later use casts binding and item again to
                // the concrete types.
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val binding = holder.binding as ItemHandbookCategoryProductBinding
                binding.tvTitle.setText((holder.item as HandbookProductCaloriesCategoryDelegateItem).title)
                // The category image is loaded into ivImage from the item's imageUrl through
                // ImageHandbookLoader.
                ImageHandbookLoader.loadImage(
                    binding.ivImage,
                    (holder.item as HandbookProductCaloriesCategoryDelegateItem).imageUrl
                )
                Unit
            }

            23 -> {
                // The item's state goes to the render method of the filter binding's root view.
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemProductFilterBinding).root
                    .render((holder.item as HandbookProductFilterDelegateItem).state)
                Unit
            }

            24 -> {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                // The whole client row is bound by bindClientItem from the item's ui model.
                bindClientItem(
                    holder.binding as ItemTrainerClientBinding,
                    (holder.item as TrainerClientDelegateItem).ui
                )
                Unit
            }

            25 -> {
                // Casts the builder and returns without changing it.
                p1 as SettingsBuilder
                Unit
            }

            26 -> {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val binding = holder.binding as ItemSettingsDropDownBinding
                val background: View = binding.vBackground
                // backgroundColor is used as a color resource id; getColor turns it into a color
                // value before it is set.
                background.setBackgroundColor(
                    background.context.getColor((holder.item as SettingsDropDownDelegateItem).backgroundColor)
                )
                // Clickability goes on the background view, so a non-clickable item leaves
                // vBackground non-clickable.
                background.isClickable = (holder.item as SettingsDropDownDelegateItem).isClickable
                val title: TextView = binding.tvTitle
                title.setText((holder.item as SettingsDropDownDelegateItem).title)
                title.textColor((holder.item as SettingsDropDownDelegateItem).textColor)
                // Only the start slot gets an icon; a 0 in the top, end and bottom slots means no
                // drawable there.
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    (holder.item as SettingsDropDownDelegateItem).iconRes, 0, 0, 0
                )
                // selectedItemTitle is shown in a separate view next to the title.
                binding.tvSelectedItem.setText((holder.item as SettingsDropDownDelegateItem).selectedItemTitle)
                Unit
            }

            27 -> {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val name: TextView = (holder.binding as ItemSettingsSimpleBinding).tvItemSettingsSimpleName
                name.setText((holder.item as SettingsSimpleDelegateItem).title)
                name.textColor((holder.item as SettingsSimpleDelegateItem).textColor)
                // Unlike the drop-down row, the color resource is applied through the
                // setBackgroundColorRes extension on the name view itself.
                name.setBackgroundColorRes((holder.item as SettingsSimpleDelegateItem).backgroundColor)
                name.setCompoundDrawableStart((holder.item as SettingsSimpleDelegateItem).iconRes)
                name.isClickable = (holder.item as SettingsSimpleDelegateItem).isClickable
                Unit
            }

            28 -> {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemSettingsTitleBinding).tvTitle
                    .setText((holder.item as SettingsTitleDelegateItem).title)
                Unit
            }

            else -> {
                // Any index other than 0–28, negative ones included, lands here and expects a
                // status row holder.
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val root: ConstraintLayout = (holder.binding as ItemSettingsWithStatusBinding).root
                root.setBackgroundColorRes((holder.item as SettingsWithStatusDelegateItem).backgroundColor)
                val statusView: View = (holder.binding as ItemSettingsWithStatusBinding).tvItemStatus
                // Status and progress are exclusive: isLoading true shows the progress bar and
                // hides the status; false does the opposite.
                statusView.visibility =
                    if (!(holder.item as SettingsWithStatusDelegateItem).isLoading) View.VISIBLE else View.GONE
                // tvItemStatus is the view whose visibility was just set, now taken as a TextView
                // to set its text.
                val statusText: TextView = (holder.binding as ItemSettingsWithStatusBinding).tvItemStatus
                statusText.text = (holder.item as SettingsWithStatusDelegateItem).statusTitle
                    .getString(holder.context).toString().lowercase(Locale.ROOT)
                val titleView: TextView = (holder.binding as ItemSettingsWithStatusBinding).tvItemTitle
                val title: TextUi = (holder.item as SettingsWithStatusDelegateItem).title
                val context: Context = titleView.context
                // The title text is resolved with the title view's own context, while the status
                // above uses holder.context.
                titleView.text = title.getString(context)
                titleView.textColor((holder.item as SettingsWithStatusDelegateItem).textColor)
                titleView.setCompoundDrawableStart((holder.item as SettingsWithStatusDelegateItem).iconRes)
                val progressBar: View = (holder.binding as ItemSettingsWithStatusBinding).progressBar
                // This visibility is the reverse of the status view's, so exactly one of the two
                // is shown.
                progressBar.visibility =
                    if (!(holder.item as SettingsWithStatusDelegateItem).isLoading) View.GONE else View.VISIBLE
                Unit
            }
        }
    }
}
