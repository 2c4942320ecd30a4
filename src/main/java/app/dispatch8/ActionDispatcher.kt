/*
 * Implements one Function1 whose invoke runs one of 29 fixed behaviours chosen by the caseIndex
 * given at construction, plus a fallback for every other index. The behaviours fall into groups:
 * Compose text helpers (a surrounding-text delete command, rebuilding a scroller position from a
 * list, splitting link ranges, tagging link semantics), RecyclerView view-binding callbacks that
 * copy a delegate item into its layout, SQLite statements that each empty one table, Orbit
 * reducers that return a changed copy of the current state, a query for PROCESS_TEXT activities,
 * and calls that hand an HttpResponse to other functions. The dispatcher keeps no state besides
 * caseIndex, so one instance can be called any number of times and in any order.
 */
package app.dispatch8

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.sqlite.SQLiteConnection
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.vk.id.internal.api.PelriNixService
import com.vk.id.network.http.HttpResponse
import com.vk.id.network.util.b
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPost.delegates.UploadMediaDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.ButtonTextGreenDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.DietSummaryDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealHeaderDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealProductDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateGroupDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateSingleDelegateItem
import fitness.online.app.activity.main.fragment.transferData.ViewState
import fitness.online.app.activity.main.fragment.transferData.adapter.ExchangeDataSourceDelegateItem
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.databinding.ItemAddMediaBinding
import fitness.online.app.databinding.ItemDietSummaryBinding
import fitness.online.app.databinding.ItemExchangeDataSourceBinding
import fitness.online.app.databinding.ItemHistoryDateHeaderBinding
import fitness.online.app.databinding.ItemListButtonTextGreenBinding
import fitness.online.app.databinding.ItemMealBinding
import fitness.online.app.databinding.ItemMealProductBinding
import fitness.online.app.databinding.ItemTemplateGroupBinding
import fitness.online.app.databinding.ItemTrainingInfoBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.ViewState as HistoryBottomSheetViewState
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.HistoryDateHeaderDelegateItem
import fitness.online.app.util.file.FileHelper
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.view.TrainingTemplateUiRender
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Shared single-argument function whose behaviour is selected by [caseIndex].
 */
class ActionDispatcher(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts param0 to the type it expects, so a wrong type, or a null for these
     * non-null casts, throws instead of returning. The view-binding, semantics, tab and SQL
     * branches return Unit. The other branches return what they build: a command, a scroller, a
     * list, a new state or the forwarded call's result.
     */
    public override operator fun invoke(param0: Any?): Any? {
        when (this.caseIndex) {
            // Builds an edit that deletes nothing before the cursor and (line end minus f)
            // characters after it. With a line end of 20 and f of 12 the command removes 8
            // characters. When getLineEndByOffset finds no line end the branch returns null, so
            // the caller gets no command.
            0 -> {
                val textPreparedSelection: TextFieldPreparedSelection = param0 as TextFieldPreparedSelection
                return run {
                    val lineEndByOffset: Int? = textPreparedSelection.getLineEndByOffset()
                    if ((lineEndByOffset != null)) DeleteSurroundingTextCommand(0, (lineEndByOffset.toInt() - textPreparedSelection.f.toInt()))
                    else null
                }
            }
            // Rebuilds a scroller from a two-element list: index 0 holds the Float starting
            // offset, and index 1 holds a Boolean where true selects vertical. For [35.0f, false]
            // the result is a horizontal scroller starting at 35. A shorter list or swapped
            // element types throw.
            1 -> {
                val list: List<Any?> = param0 as List<Any?>
                return TextFieldScrollerPosition(if ((list.get(1) as Boolean)) Orientation.Vertical
                else Orientation.Horizontal, list.get(0) as Float)
            }
            // Returns a list for each range: the range itself, and for a link, possibly one added
            // SpanStyle range over the same start and end.
            2 -> {
                val range: AnnotatedString.Range<*> = param0 as AnnotatedString.Range<*>
                return run {
                    val annotation: Any? = range.item
                    // A styled link gets an extra span carrying its base style
                    if ((annotation is LinkAnnotation)) run {
                        val styles: TextLinkStyles? = (range.item as LinkAnnotation).styles
                        // The extra span is added when at least one of the four link styles is
                        // set. A link whose styles object is null, or whose four styles are all
                        // null, stays a single-element list.
                        if ((!(styles == null) && ((styles.style != null) || (styles.focusedStyle != null) || (styles.hoveredStyle != null)
                                    || (styles.pressedStyle != null))))
                        // When only a focused, hovered or pressed style exists, the added range
                        // carries an empty SpanStyle. For a link over 5..12 with only hoveredStyle
                        // set, the result is the link range plus SpanStyle() over 5..12.
                        arrayListOf<AnnotatedString.Range<*>>(range, AnnotatedString.Range<SpanStyle>(
                            (range.item as LinkAnnotation).styles?.style
                                ?: SpanStyle(), range.start, range.end))
                        else arrayListOf<AnnotatedString.Range<*>>(range)
                    } else arrayListOf<AnnotatedString.Range<*>>(range)
                }
            }
            3 -> {
                // Stores Unit under the link test marker, so the property's presence on the node
                // is all it records.
                val semanticsPropertyReceiver: SemanticsPropertyReceiver = param0 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.set<Unit>(SemanticsProperties.LinkTestMarker, Unit)
                return Unit
            }
            4 -> {
                // Binds an attached-media tile: it picks an image source, starts the load and
                // shows the video marker for video items.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val itemAddMediaBinding: ItemAddMediaBinding = adapterDelegateViewBindingViewHolder.binding as ItemAddMediaBinding
                    val uploadImageDelegateItem: UploadMediaDelegateItem
                        = adapterDelegateViewBindingViewHolder.item as UploadMediaDelegateItem
                    // Local files that cannot be turned into a URI load without a source
                    val loadImageSource: ImageLoader.LoadImageSource? = if ((uploadImageDelegateItem.serverAsset)) ImageLoader.LoadImageSource.FromUrl(uploadImageDelegateItem.path)
                    else runCatching {
                        ImageLoader.LoadImageSource.FromUri(Uri.parse(FileHelper.getUriString(uploadImageDelegateItem.path)))
                    }.getOrNull()
                    // Even with a null source the request is still sent, with the failed-feed
                    // drawable as its placeholder.
                    ImageLoader.loadImage(itemAddMediaBinding.image, ImageLoadRequest.Builder().apply {
                        fromSource(loadImageSource)
                        placeholder(R.drawable.ic_load_failed_feed)
                        centerCrop()
                        setHighQuality()
                    }.build())
                    // The video overlay is set on every bind, so a recycled holder never keeps the
                    // visibility from an earlier item.
                    itemAddMediaBinding.video.setVisibility(if ((uploadImageDelegateItem.video)) View.VISIBLE
                    else View.GONE)
                }
            }
            5 -> {
                // Binds one training template card. The eight visibility calls below reset parts
                // of the shared layout to one fixed state on every bind.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val trainingTemplate: TrainingTemplate = (adapterDelegateViewBindingViewHolder.item as TrainingTemplateSingleDelegateItem)
                        .trainingTemplate
                    val binding: ItemTrainingInfoBinding = adapterDelegateViewBindingViewHolder
                        .binding as ItemTrainingInfoBinding
                    binding.containerType.setVisibility(View.VISIBLE)
                    binding.containerMission.setVisibility(View.GONE)
                    binding.textCourseAuthor.setVisibility(View.GONE)
                    binding.iconTrainer.setVisibility(View.GONE)
                    binding.textActiveMarker.setVisibility(View.GONE)
                    binding.containerFinished.setVisibility(View.GONE)
                    binding.containerAvailable.setVisibility(View.GONE)
                    binding.marginBottom.setVisibility(View.GONE)
                    // The gym flag drives both the type label here and the type icon further down,
                    // so the two always agree.
                    binding.textType.setText(if ((trainingTemplate.isGymLocation)) R.string.type_for_gym
                    else R.string.type_for_home)
                    binding.textTitle.setText(trainingTemplate.title)
                    ImageLoader.loadImage(binding.imgCourse, ImageLoadRequest.Builder().apply {
                        fromUrl(trainingTemplate.photo)
                        placeholder(R.drawable.training_item_bg)
                        centerCrop()
                    }.build())
                    val contentsPrimary: String = trainingTemplate.contentsPrimary
                    // A blank description, such as an empty string or only spaces, hides the text
                    // view, but the text is still assigned.
                    binding.textCourseDescription.setVisibility(if (!contentsPrimary.isBlank()) View.VISIBLE
                    else View.GONE)
                    binding.textCourseDescription.setText(contentsPrimary)
                    binding.iconType.setImageResource(if ((trainingTemplate.isGymLocation)) R.drawable.ic_for_gym
                    else R.drawable.ic_for_home)
                    // The level is passed with the complexity label and exactly four star views,
                    // so the render has four slots to fill.
                    TrainingTemplateUiRender.renderComplexity(trainingTemplate.trainingLevel.level(), binding.textComplexity, arrayOf<ImageView>(binding.star1, binding.star2, binding.star3, binding.star4))
                    Unit
                }
            }
            6 -> {
                // Binds a template group row with its name and photo. This request sets an error
                // drawable where the template card sets a placeholder.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val trainingTemplate: TrainingTemplateGroupDelegateItem = adapterDelegateViewBindingViewHolder.item as TrainingTemplateGroupDelegateItem
                    (adapterDelegateViewBindingViewHolder.binding as ItemTemplateGroupBinding).textGroupName.setText(trainingTemplate.group.groupName)
                    ImageLoader.loadImage((adapterDelegateViewBindingViewHolder.binding as ItemTemplateGroupBinding).image,
                        ImageLoadRequest.Builder().apply {
                            fromUrl(trainingTemplate.group.photo)
                            error(R.drawable.ic_load_failed_feed)
                            centerCrop()
                        }.build())
                    Unit
                }
            }
            7 -> {
                // Deletes every row of training_days. One step is enough because a DELETE yields
                // no result rows, and finally closes the statement even when step throws.
                val sQLiteConnection: SQLiteConnection = param0 as SQLiteConnection
                val statement = sQLiteConnection.prepare("DELETE FROM training_days")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            8 -> {
                // Lists the activities that accept plain text through the PROCESS_TEXT action,
                // filtered so that only usable ones are kept.
                val context: Context = param0 as Context
                return run {
                    val listOfActivities: List<ResolveInfo>
                        = context.getPackageManager().queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                        0)
                    // The list is sized to the query result, since the filtered result can never
                    // hold more entries.
                    val arrayList: ArrayList<ResolveInfo> = ArrayList<ResolveInfo>(listOfActivities.size)
                    // Other apps' activities count only when exported and their permission is held
                    for (resolveInfo: ResolveInfo in listOfActivities) 
                        // Activities from this app's own package are always kept, whatever their
                        // export or permission settings. For another package, an exported activity
                        // with no permission is kept. An activity that requires a permission this
                        // app lacks is skipped, and so is one that is not exported.
                        if (!(context.getPackageName() == resolveInfo.activityInfo.packageName) && (!resolveInfo.activityInfo.exported
                                    || (!(resolveInfo.activityInfo.permission == null)
                                    && !(context.checkSelfPermission(resolveInfo.activityInfo.permission
                                            as String) == PackageManager.PERMISSION_GRANTED))))
                        continue
                        else {
                            arrayList.add(resolveInfo)
                        }
                    arrayList
                }
            }
            9 -> {
                // Passes the response to PelriNixService.b and returns its result unchanged.
                val response: HttpResponse = param0 as HttpResponse
                return PelriNixService.b(response)
            }
            10 -> {
                // Passes the response to PelriNixService.e and returns its result unchanged.
                val response: HttpResponse = param0 as HttpResponse
                return PelriNixService.e(response)
            }
            11 -> {
                // Passes the response to PelriNixService.f and returns its result unchanged.
                val response: HttpResponse = param0 as HttpResponse
                return PelriNixService.f(response)
            }
            12 -> {
                // Binds a green text button from resource ids taken from the item.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val binding: ItemListButtonTextGreenBinding = adapterDelegateViewBindingViewHolder.binding as ItemListButtonTextGreenBinding
                    val item: ButtonTextGreenDelegateItem = adapterDelegateViewBindingViewHolder.item as ButtonTextGreenDelegateItem
                    binding.textButton.setText(item.textId)
                    // The icon goes in the end slot and the other three slots get 0, so the button
                    // shows only that one drawable. Relative placement puts it on the left in
                    // right-to-left layouts.
                    binding.textButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.iconId, 0)
                }
            }
            13 -> {
                // Copies the total and detail calorie values from the diet summary item into their
                // two text views.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val binding: ItemDietSummaryBinding = adapterDelegateViewBindingViewHolder.binding as ItemDietSummaryBinding
                    val item: DietSummaryDelegateItem = adapterDelegateViewBindingViewHolder.item as DietSummaryDelegateItem
                    binding.textCaloriesTotal.setText(item.caloriesTotal)
                    binding.textCaloriesDetails.setText(item.caloriesDetails)
                }
            }
            14 -> {
                // Binds a meal header. Every optional part gets an explicit visibility on each
                // bind.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val binding: ItemMealBinding = adapterDelegateViewBindingViewHolder.binding as ItemMealBinding
                    val item: MealHeaderDelegateItem = adapterDelegateViewBindingViewHolder.item as MealHeaderDelegateItem
                    binding.root.setClickable(item.clickable)
                    binding.textTime.setText(item.time)
                    binding.textMealDay.setText(item.mealDay)
                    binding.btnAdd.setVisibility(if ((item.addButtonVisible)) View.VISIBLE
                    else View.GONE)
                    binding.btnDelete.setVisibility(if ((item.deleteButtonVisible)) View.VISIBLE
                    else View.GONE)
                    binding.bottomPane.setVisibility(if ((item.bottomPaneVisible)) View.VISIBLE
                    else View.GONE)
                    // The margin divider follows bottomPaneVisible rather than a flag of its own,
                    // so it shows and hides together with the bottom pane.
                    binding.deleterWithMargin.setVisibility(if ((item.bottomPaneVisible)) View.VISIBLE
                    else View.GONE)
                }
            }
            15 -> {
                // Binds one product row in a meal. A blank comment is hidden but still assigned.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val binding: ItemMealProductBinding = adapterDelegateViewBindingViewHolder.binding as ItemMealProductBinding
                    val item: MealProductDelegateItem = adapterDelegateViewBindingViewHolder.item as MealProductDelegateItem
                    binding.textTitle.setText(item.title)
                    binding.textComment.setText(item.comment)
                    binding.textComment.setVisibility(if (!item.comment.isBlank()) View.VISIBLE
                    else View.GONE)
                    binding.textPortion.setText(item.portion)
                    binding.textCalories.setText(item.calories)
                    // The two divider flags are inverses, so exactly one divider shows: without
                    // margin for the last item, with margin otherwise.
                    binding.deleterWithoutMargin.setVisibility(if ((item.lastItem)) View.VISIBLE
                    else View.GONE)
                    binding.deleterWithMargin.setVisibility(if (!(item.lastItem)) View.VISIBLE
                    else View.GONE)
                }
            }
            16 -> {
                // Reducer that returns a copy of the current state with its first constructor
                // parameter set to true and every other field unchanged. The cast throws if the
                // container holds a different state type.
                val containerContext: IntentContext<*> = param0 as IntentContext<*>
                return run {
                    val state: ViewState = containerContext.state as ViewState
                    state.copy(true)
                }
            }
            // Same pattern as the training_days case, but it empties muscles_analytics_group.
            17 -> {
                val sQLiteConnection: SQLiteConnection = param0 as SQLiteConnection
                val statement = sQLiteConnection.prepare("DELETE FROM muscles_analytics_group")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Empties training_day_exercises_alt_recommendations, closing the statement in
            // finally.
            18 -> {
                val sQLiteConnection: SQLiteConnection = param0 as SQLiteConnection
                val statement = sQLiteConnection.prepare("DELETE FROM training_day_exercises_alt_recommendations")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Empties training_day_exercises. Running this after the recommendations case, rather
            // than before, is left to whoever calls both.
            19 -> {
                val sQLiteConnection: SQLiteConnection = param0 as SQLiteConnection
                val statement = sQLiteConnection.prepare("DELETE FROM training_day_exercises")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Reducer that switches the history bottom sheet into loading. The next case switches
            // it back, and both keep all other fields.
            20 -> {
                val containerContext: IntentContext<*> = param0 as IntentContext<*>
                return run {
                    val state: HistoryBottomSheetViewState = containerContext.state as HistoryBottomSheetViewState
                    state.copy(isLoading = true)
                }
            }
            // Reducer that clears the loading flag set by the previous case.
            21 -> {
                val containerContext: IntentContext<*> = param0 as IntentContext<*>
                return run {
                    val state: HistoryBottomSheetViewState = containerContext.state as HistoryBottomSheetViewState
                    state.copy(isLoading = false)
                }
            }
            22 -> {
                // Binds a data-source row: icon and name are always set, and the description shows
                // only when it is not null.
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    val binding: ItemExchangeDataSourceBinding
                        = adapterDelegateViewBindingViewHolder.binding as ItemExchangeDataSourceBinding
                    val item: ExchangeDataSourceDelegateItem
                        = adapterDelegateViewBindingViewHolder.item as ExchangeDataSourceDelegateItem
                    binding.ivSourceIcon.setImageResource(item.sourceIconRes)
                    binding.tvSourceName.setText(item.sourceName)
                    binding.tvSourceDescription.setVisibility(if (!(item.sourceDescription == null)) View.VISIBLE
                    else View.GONE)
                    // Assigning a null description also empties the hidden text view, so no stale
                    // text stays behind in a recycled row.
                    binding.tvSourceDescription.setText(item.sourceDescription)
                }
            }
            // Empties billing_purchases, closing the statement even if the step fails.
            23 -> {
                val sQLiteConnection: SQLiteConnection = param0 as SQLiteConnection
                val statement = sQLiteConnection.prepare("DELETE FROM billing_purchases")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Empties billing_products with the same single-step pattern.
            24 -> {
                val sQLiteConnection: SQLiteConnection = param0 as SQLiteConnection
                val statement = sQLiteConnection.prepare("DELETE FROM billing_products")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Empties training_fit_points with the same single-step pattern.
            25 -> {
                val sQLiteConnection: SQLiteConnection = param0 as SQLiteConnection
                val statement = sQLiteConnection.prepare("DELETE FROM training_fit_points")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Writes the header item's date into the text view of the history date row.
            26 -> {
                val adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<*, *> = param0 as AdapterDelegateViewBindingViewHolder<*, *>
                return run {
                    (adapterDelegateViewBindingViewHolder.binding as ItemHistoryDateHeaderBinding).textDate.setText((adapterDelegateViewBindingViewHolder.item
                            as HistoryDateHeaderDelegateItem).date)
                }
            }
            // Returns Unit without touching the tab, so its only effect is the cast, which throws
            // for a non-tab argument.
            27 -> {
                val tab: TabLayout.Tab = param0 as TabLayout.Tab
                return Unit
            }
            // Also returns Unit after the cast, leaving the tab unchanged.
            28 -> {
                val tab: TabLayout.Tab = param0 as TabLayout.Tab
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 28, including negative values, reaches this branch
                // and forwards the response to b, returning its result.
                val response: HttpResponse = param0 as HttpResponse
                return b(response)
            }
        }
    }
}
