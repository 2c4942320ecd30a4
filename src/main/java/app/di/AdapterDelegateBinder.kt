/*
 * Binds RecyclerView rows built on AdapterDelegates view-binding holders and forwards their
 * clicks, checks and text edits to a single callback. It also serves a few non-row roles: Compose
 * inspector metadata, Orbit intent wrapping, a rounded-up millisecond conversion and registering a
 * snapshot id. One class implements the function type, and the constructor's branch number picks
 * which body runs on each invoke. The callback is the only state kept, and its meaning depends on
 * the branch: a click sink, a value producer or a factory. Each branch casts its argument and the
 * holder's binding and item to fixed types, so a branch must only be given the row or object it
 * was written for.
 */
package app.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.InspectorInfo
import androidx.core.widget.doOnTextChanged
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.activity.debug.adapter.DebugBaseUrlDelegateItem
import fitness.online.app.activity.editCourse.ui.EditCourseAction
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMuscleTabSelector
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.addPeriodTab
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.bindViewData
import fitness.online.app.common.delegates.UiKitButtonDelegateItem
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.databinding.ItemBlockedUserBinding
import fitness.online.app.databinding.ItemCourseHandbookCommentBinding
import fitness.online.app.databinding.ItemDashboardWidgetTitleBinding
import fitness.online.app.databinding.ItemDebugBaseUrlBinding
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.databinding.ItemHandbookCategoryProductBinding
import fitness.online.app.databinding.ItemHandbookPharmacyBinding
import fitness.online.app.databinding.ItemHandbookProductBinding
import fitness.online.app.databinding.ItemHandbookSportFoodBinding
import fitness.online.app.databinding.ItemMoreProfileBinding
import fitness.online.app.databinding.ItemMoreTextInfoBinding
import fitness.online.app.databinding.ItemMultiButtonBinding
import fitness.online.app.databinding.ItemNotificationBinding
import fitness.online.app.databinding.ItemReplaceExerciseBinding
import fitness.online.app.databinding.ItemSettingsSimpleBinding
import fitness.online.app.databinding.ItemSettingsWithStatusBinding
import fitness.online.app.databinding.ItemTitleBinding
import fitness.online.app.databinding.ItemTrainingInfoBinding
import fitness.online.app.databinding.ItemUikitButtonBinding
import fitness.online.app.databinding.ItemWidgetMeasurementChartBinding
import fitness.online.app.databinding.ItemWidgetMuscleAnalyticsModelBinding
import fitness.online.app.databinding.ItemWidgetWorkoutChartLockedBinding
import fitness.online.app.recycler.data.commondelegateitems.MultiButtonDelegateItem
import fitness.online.app.uiKit.utils.extensions.getColorCompat
import fitness.online.app.uiKit.utils.extensions.setFillStyle
import fitness.online.app.util.StringUtils
import fitness.online.app.util.extensions.initMinTouchArea
import fitness.online.app.util.extensions.removeDebounceOnClickListener
import fitness.online.app.util.extensions.setBackgroundResource
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.extensions.setPaddings
import fitness.online.app.util.extensions.setStroke
import fitness.online.app.util.extensions.setTextColor
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.context
import fitness.online.app.util.viewbinding.resources
import fitness.online.app.view.TrainingTemplateUiRender
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Single function object that runs one of several bind/callback bodies, chosen by [branch].
 */
class AdapterDelegateBinder(
    val branch: Int,
    val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    /**
     * Dispatches on branch and returns Unit for the row-binding branches. Branches 4, 17, 21 and
     * 22 instead return a computed value. Each cast inside a branch throws ClassCastException when
     * the argument, binding or item has another type.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            // Branch 0 binds a UI-kit button row: text, enabled state, fill style, optional
            // margins and paddings, and a click listener that exists only while enabled.
            0 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                // Resources come from the binding so dimension ids in the item's spacings can be
                // turned into pixel sizes below.
                val resources = p1.binding.resources
                with(p1.binding as ItemUikitButtonBinding) {
                    button.text = (p1.item as UiKitButtonDelegateItem<*>).text.getString(p1.binding.context)
                    button.isEnabled = (p1.item as UiKitButtonDelegateItem<*>).isEnabled
                    button.setFillStyle((p1.item as UiKitButtonDelegateItem<*>).style)
                    with(button.layoutParams) {
                        // Margins are written only when the button sits in a parent that supports
                        // margins; with other layout params, margins are left alone.
                        if (this is ViewGroup.MarginLayoutParams) {
                            // Every side is always written, and a missing spacing value gives 0. A
                            // recycled button therefore loses earlier margins: with only marginTop
                            // set, start, end and bottom all become 0.
                            setMarginStart(
                                (p1.item as UiKitButtonDelegateItem<*>).spacings?.marginStart?.let {
                                    resources.getDimensionPixelSize(it)
                                } ?: 0
                            )
                            topMargin =
                                (p1.item as UiKitButtonDelegateItem<*>).spacings?.marginTop?.let {
                                    resources.getDimensionPixelSize(it)
                                } ?: 0
                            setMarginEnd(
                                (p1.item as UiKitButtonDelegateItem<*>).spacings?.marginEnd?.let {
                                    resources.getDimensionPixelSize(it)
                                } ?: 0
                            )
                            bottomMargin =
                                (p1.item as UiKitButtonDelegateItem<*>).spacings?.marginBottom?.let {
                                    resources.getDimensionPixelSize(it)
                                } ?: 0
                            // Assigning the params back to the view is what makes the changed
                            // margins take effect in layout.
                            button.layoutParams = this
                        }
                    }
                    (p1.item as UiKitButtonDelegateItem<*>).spacings?.let {
                        // Padding is changed only when at least one padding side is given.
                        // Otherwise the button keeps its current padding.
                        if (it.paddingTop != null || it.paddingBottom != null || it.paddingStart != null || it.paddingEnd != null) {
                            // Any side without a value keeps the button's present padding. For
                            // example, paddingTop alone changes only the top.
                            button.setPaddings(
                                it.paddingStart?.let { resources.getDimensionPixelSize(it) } ?: button.paddingStart,
                                it.paddingTop?.let { resources.getDimensionPixelSize(it) } ?: button.paddingTop,
                                it.paddingEnd?.let { resources.getDimensionPixelSize(it) } ?: button.paddingEnd,
                                it.paddingBottom?.let { resources.getDimensionPixelSize(it) } ?: button.paddingBottom
                            )
                        }
                    }
                    // The listener is decided from the enabled flag set above, so it follows the
                    // item's isEnabled.
                    if (button.isEnabled) {
                        // The callback receives the bound UiKitButtonDelegateItem itself.
                        button.setDefaultDebounceOnClickListener {
                            callback((p1.item as UiKitButtonDelegateItem<*>))
                        }
                    } else {
                        // A disabled row drops any debounced listener left on the recycled button
                        // from an earlier enabled item.
                        button.removeDebounceOnClickListener()
                    }
                }
                Unit
            }

            // Branch 1 forwards a tap on the pharmacy handbook row's container to the callback
            // with the row item.
            1 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemHandbookPharmacyBinding) {
                    layoutContainer.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 2 rebuilds a vertical list of buttons, one per entry of the item's data, each
            // reporting its own entry on click.
            2 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemMultiButtonBinding) {
                    container.run {
                        // The container is cleared first because a recycled holder still holds the
                        // buttons of its previous item. Empty data leaves it empty.
                        removeAllViews()
                        (p1.item as MultiButtonDelegateItem).data.forEach { data ->
                            val isLastItem = (p1.item as MultiButtonDelegateItem).data.lastOrNull() == data
                            val button = LayoutInflater.from(p1.itemView.context)
                                .inflate(R.layout.view_simple_button, this, false) as MaterialButton
                            val type = data.type
                            button.text = data.text
                            button.setOnClickListener {
                                callback(data)
                            }
                            // Background, text colour and stroke all come from the entry's type,
                            // through the util extensions.
                            button.setBackgroundResource(type)
                            button.setTextColor(type)
                            button.setStroke(type)
                            val p = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Only the last button gets the between-button margin, on both top and
                            // bottom. Earlier buttons have no margins.
                            if (isLastItem) {
                                val margin = p1.itemView.resources.getDimensionPixelSize(R.dimen.margin_between_button)
                                p.setMargins(0, margin, 0, margin)
                            }
                            addView(button, p)
                        }
                    }
                }
                Unit
            }

            // Branch 3 sends the title row's item to the callback when its action view is tapped.
            3 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemTitleBinding) {
                    titleAction.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 4 asks the callback for a Duration and rounds it up to whole milliseconds,
            // while zero or negative gives 0. For example, 1_500_000 ns plus 999_999 ns is
            // 2_499_999 ns, which gives 2 ms. Exactly 2_000_000 ns gives 2_999_999 ns, which stays
            // 2 ms, and 1 ns gives 1 ms.
            4 -> (callback(p1) as Duration).let { if (it.isPositive()) (it + 999_999L.nanoseconds).inWholeMilliseconds else 0L }

            // Branch 5 binds a dashboard widget title with its text and size, plus an action
            // button whose presence depends on the item key.
            5 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val binding = p1.binding as ItemDashboardWidgetTitleBinding
                val item = p1.item as DashboardTitleDelegateItem
                val context = binding.root.context
                with(binding.textTitle) {
                    text = item.title.getString(context)
                    textSize = item.titleSize.size
                }
                with(binding.buttonAction) {
                    initMinTouchArea()
                    // showMoreButton on the key decides both the button's visibility and whether
                    // it has a listener.
                    val hasAction = item.key.showMoreButton()
                    visibility = if (hasAction) View.VISIBLE else View.GONE
                    // A hidden button also loses its listener, so a recycled holder cannot call
                    // back for a key without an action.
                    if (hasAction) setDefaultDebounceOnClickListener { callback(item) }
                    else removeDebounceOnClickListener()
                }
                Unit
            }

            // Branch 6 reports taps on a notification row's content with the row item.
            6 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemNotificationBinding) {
                    notificationContent.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 7 hooks the measurement chart's marker clicks to the callback through a
            // branch 8 binder, and unhooks them on recycle.
            7 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemWidgetMeasurementChartBinding) {
                    // The nested binder shares this callback, so a marker click goes through
                    // branch 8's Long filter before reaching it.
                    chart.setMarkerClickListener(AdapterDelegateBinder(8, callback))
                }
                // Clearing the marker listener on recycle stops a reused chart from calling back
                // on behalf of the old row.
                p1.onViewRecycled {
                    (p1.binding as ItemWidgetMeasurementChartBinding).chart.setMarkerClickListener(null)
                }
                Unit
            }

            // Branch 8 returns Unit whatever the callback returns, and it ignores null and
            // non-Long arguments.
            8 -> {
                // Only marker ids of type Long are forwarded
                (p1 as? Long)?.let { callback(it) }
                Unit
            }

            // Branch 9 sets up the muscle analytics period tabs and a tab-selected listener that
            // is active only while the row is attached.
            9 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val delegate = WidgetMuscleTabSelector(
                    p1,
                    callback
                )
                val body = p1.binding as ItemWidgetMuscleAnalyticsModelBinding
                // Tabs are added only to an empty TabLayout, so rebinding a recycled holder does
                // not duplicate them. The order is last workout, week, month and all time.
                if (body.tabLayout.tabCount == 0) {
                    with(body.tabLayout) {
                        addPeriodTab(R.string.pie_graph_tab_last, MusclesAnalyticsPeriod.LAST_WORKOUT)
                        addPeriodTab(R.string.pie_graph_tab_week, MusclesAnalyticsPeriod.WEEK)
                        addPeriodTab(R.string.pie_graph_tab_month, MusclesAnalyticsPeriod.MONTH)
                        addPeriodTab(R.string.pie_graph_tab_all, MusclesAnalyticsPeriod.ALL_TIME)
                    }
                }
                // The listener is added on attach and removed on detach, so it is registered only
                // while the view is in a window.
                p1.onViewAttachedToWindow { body.tabLayout.addOnTabSelectedListener(delegate) }
                p1.onViewDetachedFromWindow { body.tabLayout.removeOnTabSelectedListener(delegate) }
                Unit
            }

            10 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemWidgetWorkoutChartLockedBinding) {
                    root.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 11 binds a debug base-url choice: a checkbox labelled with the url's name and
            // two text lines for the url and chat domain.
            11 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val baseUrl = (p1.item as DebugBaseUrlDelegateItem).baseUrl
                with(p1.binding as ItemDebugBaseUrlBinding) {
                    checkBaseUrl.text = baseUrl.name
                    // The old listener is removed before isChecked is set, so restoring the
                    // checked state while binding does not trigger the callback.
                    checkBaseUrl.setOnCheckedChangeListener(null)
                    checkBaseUrl.isChecked = (p1.item as DebugBaseUrlDelegateItem).isChecked
                    // The callback receives the whole holder, not the item, and the new checked
                    // value is ignored.
                    checkBaseUrl.setOnCheckedChangeListener { _, checked ->
                        callback(p1)
                    }
                    textBaseUrl.text = "Base url: ${baseUrl.url}"
                    textChatDomain.text = "Chat domain: ${baseUrl.chatDomain}"
                }
                Unit
            }

            // Branch 12 binds a training course card. It first reports the course id to the
            // callback, then fills the view from the item, its optional template and its optional
            // invoice data.
            12 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                // The id call happens on every bind, before any view is touched.
                callback((p1.item as TrainingCourseDelegateItem).id)
                val binding = p1.binding as ItemTrainingInfoBinding
                val item = p1.item as TrainingCourseDelegateItem
                val template = item.template
                val invoiceViewData = item.invoiceViewData
                // These defaults reset everything a previous item on the recycled card may have
                // shown. The steps below switch on only the parts this item needs.
                with(binding) {
                    containerType.visibility = View.GONE
                    buttonGreen.visibility = View.GONE
                    buttonOutline.visibility = View.GONE
                    containerFinished.visibility = View.VISIBLE
                    textCourseDescription.visibility = View.GONE
                    descriptionAuthor.visibility = View.GONE
                    textActiveMarker.visibility = if (item.showActiveCourseMarker) View.VISIBLE else View.GONE
                    buttonShare.visibility = if (item.isShareVisible) View.VISIBLE else View.GONE
                    root.isClickable = item.isClickable
                    // The invoice section needs both invoiceViewData and authorFormattedName. If
                    // either is null, the details icon, price and availability are all hidden and
                    // the icon is made non-clickable.
                    if (invoiceViewData != null && item.authorFormattedName != null) {
                        imgInvoiceDetails.visibility = View.VISIBLE
                        containerAvailable.visibility = View.VISIBLE
                        imgInvoiceDetails.isClickable = true
                        containerPrice.visibility = View.GONE
                        textPrice.text = invoiceViewData.formattedPrice
                        buttonGreen.bindViewData(invoiceViewData.greenButtonData)
                        buttonOutline.bindViewData(invoiceViewData.outlineButtonData)
                        descriptionAuthor.bindViewData(invoiceViewData.descriptionOfAuthorData)
                        titleAvailability.bindViewData(invoiceViewData.availabilityTitleData)
                        valueAvailability.bindViewData(invoiceViewData.availabilityValueData)
                        // With invoice data, the invoiceViewData flag overrides the finished
                        // container that was made visible at the start.
                        containerFinished.visibility = if (invoiceViewData.isFinishedSectionVisible) View.VISIBLE else View.GONE
                    } else {
                        imgInvoiceDetails.isClickable = false
                        imgInvoiceDetails.visibility = View.GONE
                        containerPrice.visibility = View.GONE
                        containerAvailable.visibility = View.GONE
                    }
                    // The type container follows template presence and is hidden again in the
                    // non-template path further down.
                    containerType.visibility = if (template != null) View.VISIBLE else View.GONE
                    // A resource image also gets a cache key derived from the view's locale, while
                    // a url image is keyed only by its url. Both use the same placeholder and
                    // centre-crop.
                    when (val courseBackgroundImage = item.courseBackgroundImage) {
                        is ImageUi.Res -> {
                            val builder = ImageLoadRequest.Builder()
                            builder.fromResource(courseBackgroundImage.resId)
                            builder.placeholder(R.drawable.training_item_bg)
                            builder.centerCrop()
                            builder.cacheKeyFromLocale(imgCourse.context)
                            ImageLoader.loadImage(imgCourse, builder.build())
                        }

                        is ImageUi.Url -> {
                            val builder = ImageLoadRequest.Builder()
                            builder.fromUrl(courseBackgroundImage.url)
                            builder.placeholder(R.drawable.training_item_bg)
                            builder.centerCrop()
                            ImageLoader.loadImage(imgCourse, builder.build())
                        }
                    }
                    // The template path takes the title, description, location type, complexity
                    // and author from the template. The non-template path uses the item's title
                    // and formatted author name.
                    if (template != null) {
                        containerMission.visibility = View.GONE
                        marginBottom.visibility = View.VISIBLE
                        val isForGym = template.isGymLocation
                        textCourseTitle.text = template.title.trim()
                        val description = StringUtils.convertNumbersToArabic(template.contentsPrimary)
                        // A null or blank converted description keeps the description hidden.
                        // Otherwise it is shown in green and the author description is hidden.
                        if (description.isNullOrBlank()) {
                            textCourseDescription.visibility = View.GONE
                        } else {
                            descriptionAuthor.visibility = View.GONE
                            textCourseDescription.visibility = View.VISIBLE
                            textCourseDescription.setTextColor(binding.context.getColorCompat(R.color.green))
                            textCourseDescription.text = description
                        }
                        imgType.setImageResource(if (isForGym) R.drawable.ic_for_gym else R.drawable.ic_for_home)
                        textType.setText(if (isForGym) R.string.type_for_gym else R.string.type_for_home)
                        // The complexity derived from the training level is rendered into the
                        // label and the four star views passed here.
                        TrainingTemplateUiRender.renderComplexity(
                            template.trainingLevel.toComplexity(),
                            textComplexity,
                            arrayOf(star1, star2, star3, star4)
                        )
                        // The author text and trainer icon are shown only for a non-blank template
                        // author.
                        val hasAuthor = !template.author.isNullOrBlank()
                        textCourseAuthor.visibility = if (hasAuthor) View.VISIBLE else View.GONE
                        iconTrainer.visibility = if (hasAuthor) View.VISIBLE else View.GONE
                        textCourseAuthor.text = template.author
                    } else {
                        // Without a template, the author shows only when authorFormattedName is
                        // non-null. The trainer icon also needs isTrainerProgram.
                        val hasAuthor = item.authorFormattedName != null
                        textCourseAuthor.visibility = if (hasAuthor) View.VISIBLE else View.GONE
                        if (hasAuthor) {
                            containerMission.visibility = View.GONE
                            textCourseAuthor.text = item.authorFormattedName
                            iconTrainer.visibility = if (item.isTrainerProgram) View.VISIBLE else View.GONE
                            marginBottom.visibility = View.VISIBLE
                        } else {
                            iconTrainer.visibility = View.GONE
                        }
                        containerType.visibility = View.GONE
                        textCourseTitle.text = item.title.trim()
                    }
                    // The executed-exercises text is set on every path, template or not.
                    textExecutedExercises.text = item.executedExercises
                }
                Unit
            }

            // Branch 13 reports taps on a sport food handbook row with its item.
            13 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemHandbookSportFoodBinding) {
                    layoutContainer.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 14 reports taps on a blocked user row with its item.
            14 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemBlockedUserBinding) {
                    layoutContainer.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 15 fills Compose inspector info for an offset modifier and records the
            // callback as its offset property.
            15 -> {
                (p1 as InspectorInfo).run {
                    name = "offset"
                    properties["offset"] = callback
                }
                Unit
            }

            // Branch 16 does the same under the name absoluteOffset but keeps the property key
            // offset, so inspection shows the callback under that key.
            16 -> {
                (p1 as InspectorInfo).run {
                    name = "absoluteOffset"
                    properties["offset"] = callback
                }
                Unit
            }

            // Branch 17 takes the Snapshot produced by the callback, adds its id to the runtime's
            // set of open snapshots, and returns that snapshot.
            17 -> {
                val snapshot = callback(p1) as Snapshot
                // `openSnapshots` is private to the runtime's SnapshotKt; it is read and written
                // through the file's own accessors.
                val snapshotKt = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
                // The update runs while holding the runtime's own lock, so it cannot interleave
                // with the runtime's other changes to the open set.
                synchronized(snapshotKt.getMethod("getLock").invoke(null)!!) {
                    val openSnapshots = snapshotKt.getMethod("access\$getOpenSnapshots\$p").invoke(null)!!
                    // The set's set(Long) result is written back as the new open set, so the
                    // snapshot id is registered before the snapshot is returned.
                    snapshotKt.getMethod("access\$setOpenSnapshots\$p", openSnapshots.javaClass).invoke(
                        null,
                        openSnapshots.javaClass.getMethod("set", Long::class.javaPrimitiveType).invoke(openSnapshots, snapshot.snapshotId)
                    )
                }
                snapshot
            }

            // Branch 18 reports taps on the profile row's global settings area with the row item.
            18 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemMoreProfileBinding) {
                    clGlobalSettings.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 19 reports taps on a text info row with its item.
            19 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemMoreTextInfoBinding) {
                    layoutContainer.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 20 reports taps anywhere on a replace-exercise row with its item.
            20 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemReplaceExerciseBinding) {
                    root.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branches 21 and 22 wrap the argument in an Orbit IntentContext and return whatever
            // the callback returns for it.
            21 -> callback(IntentContext(p1 as Any))
            22 -> callback(IntentContext(p1 as Any))
            // Branch 23 turns the given String into an OnCourseNameChanged action for the callback
            // and returns Unit.
            23 -> {
                callback(EditCourseAction.OnCourseNameChanged(p1 as String))
                Unit
            }

            // Branch 24 reports taps on a product category row with its item.
            24 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemHandbookCategoryProductBinding) {
                    layoutContainer.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 25 reports taps on a product row with its item.
            25 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemHandbookProductBinding) {
                    layoutContainer.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }

            // Branch 26 sends the item on a debounced tap of the simple settings row's text.
            26 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemSettingsSimpleBinding) {
                    // Only the text view is clickable here, not the whole row as in branch 27.
                    settingsItemText.setDefaultDebounceOnClickListener { callback(p1.item) }
                }
                Unit
            }

            // Branch 27 sends the item on a debounced tap anywhere on the settings row with
            // status.
            27 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemSettingsWithStatusBinding) {
                    root.setDefaultDebounceOnClickListener { callback(p1.item) }
                }
                Unit
            }

            // Branch 28 forwards every edit of the comment field to the callback as a String.
            28 -> run {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemCourseHandbookCommentBinding) {
                    // The callback gets the text's toString value on each change, not the row
                    // item.
                    etComment.doOnTextChanged { text, _, _, _ -> callback(text.toString()) }
                }
                Unit
            }

            else -> run {
                // Every other branch number, including negative ones and numbers above 28, binds a
                // background handbook row here and reports container taps with the item.
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                with(p1.binding as ItemHandbookBackgroundBinding) {
                    layoutContainer.setOnClickListener {
                        callback(p1.item)
                    }
                }
                Unit
            }
        }
    }
}
