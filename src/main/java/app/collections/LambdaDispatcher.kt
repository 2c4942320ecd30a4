/*
 * Runs one of many small behaviours behind a single Function1, chosen by the integer kind fixed at
 * construction. Each call casts captured and the argument to the types that branch expects, so a
 * mismatched pairing fails with ClassCastException. Branches 0 to 28 are listed explicitly, and
 * any other kind falls through to the tooltip disposal branch. The branches return different
 * things: Unit after a side effect, a copied view state, a list of database rows, a Boolean, a
 * string or the argument itself. Branch 17 builds a second dispatcher with kind 18 and hands it to
 * the draw scope as the per-frame draw block.
 */
package app.collections

import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import callbacks.CallbackDispatcher
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.kizitonwose.calendarview.model.CalendarMonth
import drawing.DrawBlockDispatcher
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.code.CodeFragmentContract
import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodePresenter
import fitness.online.app.activity.byEmail.fragment.createPassword.Action
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragmentContract
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragmentPresenter
import fitness.online.app.activity.main.fragment.invoices.adapter.PaidInvoiceDelegateItem
import fitness.online.app.activity.prileTec.share.ShareOptionsAction
import fitness.online.app.activity.prileTec.share.ShareOptionsViewState
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieContentType
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieSizeType
import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.chat.ui.messages.ParticipantState
import fitness.online.app.chat.ui.messages.delegate.ChatQuickPromptsDelegateItem
import fitness.online.app.chat.ui.messages.delegate.ChatQuickPromptsDelegateListener
import fitness.online.app.chat.ui.messages.model.SupportBotLimitUi
import fitness.online.app.core.domain.model.chat.ChatUserOnlineStatus
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.database.data.measurement.MeasurementDao_Impl
import fitness.online.app.database.data.measurement.MeasurementPointRow
import fitness.online.app.database.data.media.MediaAssetDao_Impl
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.user.payment.PaymentMethodDao_Impl
import fitness.online.app.database.data.user.payment.PaymentMethodEntity
import fitness.online.app.databinding.ItemFinancesStatBinding
import fitness.online.app.databinding.ItemMessagePromptsBinding
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListFragment
import fitness.online.app.util.capitalizeFirstChar
import fitness.online.app.util.emptyString
import fitness.online.app.util.exception.StringException
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.view.calendar.CalendarUtil
import fitness.online.app.view.calendar.FitnessCalendarView
import java.time.Instant
import org.orbitmvi.orbit.syntax.IntentContext
import retrofit2.HttpException

/** Runs one of several lambdas, chosen by [kind], over the [captured] value. */
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The returned value is typed Any? because each branch yields a different type. Callers must
     * cast the result to what their kind produces. Generic casts such as IntentContext<..., *>
     * only check the raw class at runtime, so a wrong type argument surfaces later, at the point
     * of use.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Returns p1 unchanged when it is non-null. A null element throws
            // IllegalArgumentException, and the message names the captured sequence.
            0 -> {
                val sequence = captured as Sequence<*>
                requireNotNull(p1) { "null element found in $sequence." }
            }
            // Yields a Boolean found by equals over the captured array. A null argument matches a
            // null entry, and an empty array always gives false.
            1 -> (captured as Array<Any?>).contains(p1)
            // Error handler for the email-code presenter. Loading is hidden even when no view is
            // attached. The error itself is dropped if the view is null.
            2 -> {
                val presenter = captured as RestorePasswordEmailCodePresenter
                val throwable = p1 as Throwable
                presenter.hideLoading()
                val view = presenter.view
                if (view != null) {
                    (view as CodeFragmentContract.View).showError(throwable)
                }
                Unit
            }
            // Ignores p1 and returns the captured invoices ViewState as it is.
            3 -> (captured as fitness.online.app.activity.main.fragment.invoices.ViewState)
            4 -> {
                // Builds a new share-options state with only selectedTabIndex replaced. Any action
                // other than SelectedTab throws ClassCastException at the cast below.
                val action = captured as ShareOptionsAction
                (p1 as IntentContext<ShareOptionsViewState, *>).state.copy(
                    selectedTabIndex = (action as ShareOptionsAction.SelectedTab).tabIndex,
                )
            }
            // Rebinds the observer to a new lifecycle owner. Called with owner B while attached to
            // A, it ends up observing only B, with owner set to B.
            5 -> {
                val observer = captured as ViewLifecycleObserver
                val lifecycleOwner = p1 as LifecycleOwner
                // Detaching from the old owner first means the observer is never registered with
                // two lifecycles at once. On the first call owner is null, so nothing is removed.
                observer.owner?.lifecycle?.removeObserver(observer)
                lifecycleOwner.lifecycle.addObserver(observer)
                // Recorded last so the next rebind removes the observer from the owner it is
                // really attached to. Passing the same owner again removes the observer and adds
                // it back.
                observer.owner = lifecycleOwner
                Unit
            }
            // Same rebinding steps as kind 5, applied to the nullable-observer type.
            6 -> {
                val observer = captured as ViewLifecycleNullableObserver
                val o = p1 as LifecycleOwner
                observer.owner?.lifecycle?.removeObserver(observer)
                o.lifecycle.addObserver(observer)
                observer.owner = o
                Unit
            }
            // Indexes the captured Groups with p1, which must be an Int.
            7 -> (captured as Groups)[p1 as Int]
            // Formats one font variation setting as the quoted axis name, a space, then the value
            // computed for the captured density. For example, axis wght with value 700f gives
            // 'wght' 700.0.
            8 -> {
                val density = captured as Density
                val setting = p1 as FontVariation.Setting
                "'${setting.axisName}' ${setting.toVariationValue(density)}"
            }
            9 -> {
                // Copies the create-password state with only password replaced. Any action other
                // than PasswordChanged fails the cast.
                val action = captured as Action
                (p1 as
                    IntentContext<
                        fitness.online.app.activity.byEmail.fragment.createPassword
                            .ViewState, *,>).state.copy(password = (action as
                        Action.PasswordChanged)
                    .password)
            }
            // Binds a paid-invoice row by writing its formatted amount into the value text view.
            10 -> {
                val priceFormatterWithLocale = captured as PriceFormatterWithLocale
                val viewHolder =
                    p1 as AdapterDelegateViewBindingViewHolder<PaidInvoiceDelegateItem, ItemFinancesStatBinding>
                val amount = viewHolder.item.amount
                val priceString =
                    runCatching {
                        priceFormatterWithLocale.formatPriceWithDecimal(amount.amount, amount.currencyCode)
                    }.getOrDefault(emptyString())
                viewHolder.binding.value.text = priceString
                Unit
            }
            // Kinds 11 to 14 each copy the chat messages state with exactly one field replaced by
            // the captured value. Every other field of the state is kept.
            11 -> {
                val typingStatus = captured as TypingStatus
                (p1 as IntentContext<fitness.online.app.chat.ui.messages.ViewState, *>).state
                    .copy(typingStatus = typingStatus)
            }
            12 -> {
                val onlineStatus = captured as ChatUserOnlineStatus
                (p1 as IntentContext<fitness.online.app.chat.ui.messages.ViewState, *>).state
                    .copy(onlineStatus = onlineStatus)
            }
            13 -> {
                val supportBotLimit = captured as SupportBotLimitUi
                (p1 as IntentContext<fitness.online.app.chat.ui.messages.ViewState, *>).state
                    .copy(supportBotLimit = supportBotLimit)
            }
            14 -> {
                val participant = captured as ParticipantState
                (p1 as IntentContext<fitness.online.app.chat.ui.messages.ViewState, *>).state
                    .copy(interlocutor = participant)
            }
            // Loads every measurement value joined to its measurement, as MeasurementPointRow
            // objects. The statement is closed in the finally block even when reading or
            // conversion throws.
            15 -> {
                val measurementDao_Impl = captured as MeasurementDao_Impl
                val `_connection` = p1 as SQLiteConnection
                // Sorting by measured_at and then measurement_id keeps rows in a stable order when
                // two measurements share a timestamp. The result holds one row per
                // measurement_value.
                val _sql: String =
                    "\n" +
                        "        SELECT \n" +
                        "            v.measurement_id AS measurement_id,\n" +
                        "            v.measurement_type AS measurement_type,\n" +
                        "            m.measured_at AS measured_at,\n" +
                        "            v.value AS value\n" +
                        "        FROM measurement_value v\n" +
                        "        JOIN measurements m ON m.measurement_id = v.measurement_id\n" +
                        "        ORDER BY m.measured_at ASC, v.measurement_id ASC\n" +
                        "        "
                val _stmt: SQLiteStatement = `_connection`.prepare(_sql)
                try {
                    val _result: MutableList<MeasurementPointRow> = mutableListOf<MeasurementPointRow>()
                    while (_stmt.step()) {
                        val _item: MeasurementPointRow
                        // Columns are read by position, so indices 0 to 3 must stay in step with
                        // the order of the SELECT list above.
                        val _tmpMeasurementId: Long = _stmt.getLong(0)
                        val _tmpMeasurementType: MeasurementType =
                            measurementDao_Impl.__measurementTypeConverter.fromStringToMeasurementType(_stmt.getText(1))
                        // A NULL measured_at, or a converter that returns null, aborts the whole
                        // query with IllegalStateException. No partial list is returned in that
                        // case.
                        val _tmpMeasuredAt: Instant =
                            measurementDao_Impl.__commonConverter.formLongToInstant(
                                if (_stmt.isNull(2)) null else _stmt.getLong(2),
                            ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmpValue: Double = _stmt.getDouble(3)
                        _item = MeasurementPointRow(_tmpMeasurementId, _tmpMeasurementType, _tmpMeasuredAt, _tmpValue)
                        _result.add(_item)
                    }
                    // An empty table yields an empty list, not null.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Forwards a tap on a background item to the fragment's view model as a
            // CategoryClicked action.
            16 -> {
                val fragment = captured as HandbookFagListFragment
                val item = p1 as HandbookBackgroundDelegateItem
                fragment.viewModel.dispatchAction(
                    fitness.online.app.feature.handbook.ui.fag.list.Action.CategoryClicked(item),
                )
                Unit
            }
            // Cache-time setup for a draw-with-cache modifier. It records the content once into a
            // graphics layer, optionally tints that layer, and then registers kind 18 to draw the
            // layer on each frame.
            17 -> {
                val colorProducer = captured as ColorProducer?
                val scope = p1 as CacheDrawScope
                val layer = scope.obtainGraphicsLayer()
                val block = DrawBlockDispatcher(5) as ContentDrawScope.() -> Unit
                // The float size is truncated for the layer bounds, so 100.7 by 50.2 records at
                // 100 by 50.
                val size = scope.size
                with(scope) {
                    layer.record(scope, layoutDirection, IntSize(size.width.toInt(), size.height.toInt()), block)
                }
                // The producer is read only here, during cache building. A null producer leaves
                // the layer with no colour filter.
                if (colorProducer != null) {
                    layer.colorFilter = ColorFilter.tint(colorProducer())
                }
                // This registers the per-frame draw block; the recorded layer is the only state
                // passed to it.
                scope.onDrawWithContent(LambdaDispatcher(layer, 18) as ContentDrawScope.() -> Unit)
            }
            // Draws the captured recorded layer into the content scope and returns Unit.
            18 -> {
                val layer = captured as GraphicsLayer
                (p1 as ContentDrawScope).drawLayer(layer)
                Unit
            }
            // Applies a value derived from the captured animatable's progress to the graphics
            // layer scope.
            19 -> {
                val animatable = captured as Animatable<*, *>
                val scope = p1 as GraphicsLayerScope
                // The animatable's value may be any Number and is converted to Float before use.
                val progress = (animatable.d() as Number).toFloat()
                val numerator = ModalBottomSheetKt.b(scope, progress)
                val denominator = ModalBottomSheetKt.c(scope, progress)
                // Guards against division by zero: a zero second result gives 1.0. Otherwise the
                // quotient is used, so 2 over 4 gives 0.5.
                scope.v(if (denominator == 0.0f) 1.0f else numerator / denominator)
                scope.X(ModalBottomSheetKt.c)
                Unit
            }
            20 -> {
                val textLinkStyles = captured as TextLinkStyles
                val range = p1 as AnnotatedString.Range<AnnotatedString.Annotation>
                // Fills in the captured default link styles for link annotations that have none.
                val annotation = range.item
                // Only Url and Clickable annotations with null styles are changed. The copy keeps
                // the url or tag and the interaction listener and swaps in the captured styles.
                if (annotation is LinkAnnotation.Url && annotation.styles == null) {
                    range.copy(
                        item = annotation.copy(annotation.url, textLinkStyles, annotation.linkInteractionListener),
                    )
                } else if (annotation is LinkAnnotation.Clickable && annotation.styles == null) {
                    range.copy(
                        item = annotation.copy(annotation.tag, textLinkStyles, annotation.linkInteractionListener),
                    )
                } else {
                    // Annotations of other kinds, and links that already carry styles, come back
                    // as the same range object.
                    range
                }
            }
            // Error handler for the restore-password presenter. Like kind 2, it hides loading
            // first and drops the error when no view is attached.
            21 -> {
                val presenter = captured as RestorePasswordFragmentPresenter
                val throwable = p1 as Throwable
                presenter.hideLoading()
                val view = presenter.view
                if (view != null) {
                    val fragmentView = view as RestorePasswordFragmentContract.View
                    // An HTTP 422 response is shown as the localized no-user-with-this-email
                    // message. Any other failure, including other HTTP codes, is passed to the
                    // view unchanged.
                    if (throwable is HttpException && throwable.code() == 422) {
                        fragmentView.showError(
                            StringException(App.appContext.getString(R.string.error_no_user_with_this_email)),
                        )
                    } else {
                        fragmentView.showError(throwable)
                    }
                }
                Unit
            }
            // Ignores p1 and returns the captured muscles analytics ViewState.
            22 -> (captured as fitness.online.app.activity.main.fragment.analytics.muscles.ViewState)
            23 -> {
                // Kinds 23 and 24 copy the selfie share state, each replacing only the content
                // type or only the size type.
                val sharedContentType = captured as ShareSelfieContentType
                (p1 as IntentContext<fitness.online.app.activity.prileTec.share.selfie.ViewState, *>).state
                    .copy(sharedContentType = sharedContentType)
            }
            24 -> {
                val sharedSizeType = captured as ShareSelfieSizeType
                (p1 as IntentContext<fitness.online.app.activity.prileTec.share.selfie.ViewState, *>).state
                    .copy(sharedSizeType = sharedSizeType)
            }
            // Binds the quick-prompts row. A collapsed item shrinks the row to zero height and
            // clears its prompts; otherwise it shows one chip per prompt plus the optional support
            // chip and another-question view.
            25 -> {
                val listener = captured as ChatQuickPromptsDelegateListener
                val viewHolder =
                    p1 as AdapterDelegateViewBindingViewHolder<ChatQuickPromptsDelegateItem, ItemMessagePromptsBinding>
                val binding = viewHolder.binding
                val item = viewHolder.item
                val collapsed = item.collapsed
                val root = binding.root
                val anotherQuestionView = binding.anotherQuestion
                val supportChip = binding.supportChip
                val promptsContainer = binding.promptsContainer
                // The cast assumes the row sits directly in a RecyclerView. Reassigning the params
                // afterwards makes the height change take effect.
                val params = root.layoutParams as RecyclerView.LayoutParams
                // Height 0 hides the row in place without removing the item from the adapter.
                params.height = if (collapsed) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                root.layoutParams = params
                // Padding is cleared when collapsed so no strip remains visible. When expanded,
                // 16dp is applied left and right, 8dp on top and none at the bottom.
                if (collapsed) {
                    root.setPadding(0, 0, 0, 0)
                } else {
                    val horizontalPadding = root.resources.getDimensionPixelSize(R.dimen.dp16)
                    root.setPadding(
                        horizontalPadding,
                        root.resources.getDimensionPixelSize(R.dimen.dp8),
                        horizontalPadding,
                        0,
                    )
                }
                // Collapsing removes every prompt chip, so the next expanded bind builds them
                // again.
                if (item.collapsed) {
                    promptsContainer.removeAllViews()
                    supportChip.visibility = View.GONE
                    anotherQuestionView.visibility = View.GONE
                } else {
                    val prompts = item.prompts
                    // Reuse existing chips where possible, create the missing ones
                    prompts.forEachIndexed { index, prompt ->
                        val existingChip = promptsContainer.getChildAt(index) as? Chip
                        // Styling is applied only to newly created chips. Reused chips keep the
                        // style they got when they were first created.
                        val chip =
                            existingChip ?: Chip(binding.root.context).apply {
                                setChipBackgroundColorResource(R.color.promptChipsBackground)
                                setTextAppearance(R.style.QuickPromptsChipTextAppearance)
                                setEnsureMinTouchTargetSize(false)
                                setChipMinHeightResource(R.dimen.dp36)
                            }
                        // Text and click listener are reset on every bind, so a reused chip never
                        // keeps the previous prompt.
                        chip.text = prompt.text
                        chip.setDefaultDebounceOnClickListener(CallbackDispatcher(19, listener, prompt))
                        // Only new chips are added. Reused chips already sit at their index in the
                        // container.
                        if (existingChip == null) {
                            promptsContainer.addView(chip)
                        }
                    }
                    // Extra children are trimmed from the end. With 5 chips and 3 prompts, the
                    // chips at indices 4 and then 3 are removed.
                    while (promptsContainer.childCount > prompts.size) {
                        promptsContainer.removeViewAt(promptsContainer.childCount - 1)
                    }
                    val support = item.support
                    // The support chip shows only when the item has support, and its text is set
                    // only in that case.
                    supportChip.visibility = if (support != null) View.VISIBLE else View.GONE
                    if (support != null) {
                        supportChip.text = support.text
                    }
                    anotherQuestionView.visibility = if (item.anotherQuestion == null) View.GONE else View.VISIBLE
                }
                Unit
            }
            // Loads all media assets as MediaAssetEntity objects, in whatever order the database
            // returns them. The statement is closed in the finally block.
            26 -> {
                val mediaAssetDao_Impl = captured as MediaAssetDao_Impl
                val `_connection` = p1 as SQLiteConnection
                val _sql: String = "SELECT * FROM media_asset"
                val _stmt: SQLiteStatement = `_connection`.prepare(_sql)
                try {
                    // Because the query uses SELECT *, column positions are looked up by name. A
                    // missing column throws before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                    val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _result: MutableList<MediaAssetEntity> = mutableListOf<MediaAssetEntity>()
                    while (_stmt.step()) {
                        val _item: MediaAssetEntity
                        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                        val _tmpType: MediaAssetType =
                            mediaAssetDao_Impl.__commonEnumsConverter.fromStringToMediaAssetType(
                                _stmt.getText(_columnIndexOfType),
                            )
                        // Width, height, sequence and url are nullable. Each one is null-checked
                        // before reading, so a NULL cell becomes null rather than 0 or empty.
                        val _tmpWidth: Int?
                        if (_stmt.isNull(_columnIndexOfWidth)) {
                            _tmpWidth = null
                        } else {
                            // Integers are read as Long and narrowed with toInt. Values beyond the
                            // Int range wrap around.
                            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                        }
                        val _tmpHeight: Int?
                        if (_stmt.isNull(_columnIndexOfHeight)) {
                            _tmpHeight = null
                        } else {
                            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                        }
                        val _tmpSequence: Int?
                        if (_stmt.isNull(_columnIndexOfSequence)) {
                            _tmpSequence = null
                        } else {
                            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
                        }
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        _item =
                            MediaAssetEntity(_tmpId, _tmpType, _tmpWidth, _tmpHeight, _tmpSequence, _tmpUrl)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Loads all payment methods as PaymentMethodEntity objects. It follows the same
            // name-based column lookup and close-in-finally steps as kind 26.
            27 -> {
                val paymentMethodDao_Impl = captured as PaymentMethodDao_Impl
                val `_connection` = p1 as SQLiteConnection
                // Rows come back sorted by ascending id.
                val _sql: String = "SELECT * FROM payment_methods ORDER BY id ASC"
                val _stmt: SQLiteStatement = `_connection`.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _result: MutableList<PaymentMethodEntity> = mutableListOf<PaymentMethodEntity>()
                    while (_stmt.step()) {
                        val _item: PaymentMethodEntity
                        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpDetails: String?
                        if (_stmt.isNull(_columnIndexOfDetails)) {
                            _tmpDetails = null
                        } else {
                            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
                        }
                        // user_id is read without a null check, so it is non-nullable in the
                        // entity.
                        val _tmpUserId: Long = _stmt.getLong(_columnIndexOfUserId)
                        // Created and updated timestamps stay nullable. A NULL cell is passed to
                        // the converter as null, and its result is stored as it is.
                        val _tmpCreatedAt: Instant? =
                            paymentMethodDao_Impl.__commonConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                                    null
                                } else {
                                    _stmt.getLong(_columnIndexOfCreatedAt)
                                },
                            )
                        val _tmpUpdatedAt: Instant? =
                            paymentMethodDao_Impl.__commonConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                                    null
                                } else {
                                    _stmt.getLong(_columnIndexOfUpdatedAt)
                                },
                            )
                        _item =
                            PaymentMethodEntity(
                                _tmpId,
                                _tmpTitle,
                                _tmpDetails,
                                _tmpUserId,
                                _tmpCreatedAt,
                                _tmpUpdatedAt,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Month-change handler for the calendar. It updates the title, informs the optional
            // day-event provider and month listener, then records the new year-month.
            28 -> {
                val calendarView = captured as FitnessCalendarView
                val month = p1 as CalendarMonth
                // The display name has its first character capitalized, so a lowercase localized
                // name such as march is shown as March.
                val monthTitle = CalendarUtil.getDisplayName(month).capitalizeFirstChar()
                calendarView.binding.monthTitle.text = monthTitle
                // The provider and the listener are optional, and either call is skipped when it
                // is null.
                calendarView.dayEventProvider?.setCurrentMonth(month)
                calendarView.monthOnChangeListener?.onMonthChanged(month)
                calendarView.currentYearMonth = month.yearMonth
                Unit
            }
            else -> {
                // Catches every kind not listed above, including negative numbers. It registers a
                // dispose callback that calls onDispose on the captured tooltip state, and returns
                // the resulting dispose handle.
                val state = captured as TooltipState
                (p1 as DisposableEffectScope).onDispose { state.onDispose() }
            }
        }
}
