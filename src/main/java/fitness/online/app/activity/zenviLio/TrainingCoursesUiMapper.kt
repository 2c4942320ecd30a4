/*
 * Maps training course domain data into list items for a courses screen, along with a row of two
 * top buttons and price text for invoices. For a course with a loaded invoice, `invoiceUiMapper`
 * supplies the button and author texts, and this mapper adds a label/value pair showing the
 * remaining availability. That pair uses days, hours or minutes depending on the invoice's service
 * type and whether the user is a trainer. Title, author and image come from the template when
 * there is one, and otherwise from the invoice's trainer or the active user. Caller flags combine
 * with invoice state to decide deletion, subscription lock, sharing and the active marker.
 */
package fitness.online.app.activity.zenviLio

import androidx.annotation.StringRes
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.recycler.data.commondelegateitems.MultiButtonDelegateItem
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.TrainingCourseHelper
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.text.NumberFormat

class TrainingCoursesUiMapper(
	private val priceFormatter: PriceFormatterWithLocale,
	private val invoiceUiMapper: TrainingCourseInvoiceUiMapper,
	private val resources: ResourcesFacade,
	private val userNameFormatter: UserNameFormatter,
	localeHelper: LocaleHelper
) {
	/**
	 * The locale is read once, when the mapper is built, and every count below, including the zero
	 * fallbacks, is formatted with it.
	 */
	private val numberFormat: NumberFormat = NumberFormat.getInstance(LocaleHelper.getLocale())

	fun createTopButtons(): AdapterDelegateItem {
		// The buttons keep their list order: first the green "add course" button, then the
		// outlined "create custom" button.
		val addCourse = ButtonData(resources.getString(R.string.btn_add_course), ButtonData.ButtonType.GREEN)
		val createCustom =
			ButtonData(resources.getString(R.string.btn_create_custom_course), ButtonData.ButtonType.BORDER_GREEN)
		return MultiButtonDelegateItem(listOf(addCourse, createCustom))
	}

	/**
	 * The price always keeps its decimals and is formatted in the invoice's own currency code.
	 */
	fun formatInvoicePrice(invoice: ServiceInvoice): String =
		priceFormatter.formatPriceWithDecimal(invoice.price.price, invoice.price.currencyCode)

	/**
	 * The label and the value are both white. A null value still yields a value model whose text
	 * is null, which is what the trainer case passes.
	 */
	private fun createLabelPair(
		@StringRes labelStringRes: Int,
		value: String?
	): Pair<TextUiModel, TextUiModel> {
		val color = R.color.white
		return TextUiModel(
			text = TextUi.Res(labelStringRes),
			textColor = color
		) to TextUiModel(
			text = value?.let { TextUi.Text.invoke(it) },
			textColor = color
		)
	}

	@Suppress("LongMethod", "LongParameterList", "CyclomaticComplexMethod")
	fun mapCourseToDelegateItem(
		currentCourseId: Long? = null,
		activeUser: UserCore,
		course: TrainingCourse,
		hasActiveSubscription: Boolean,
		isClickable: Boolean = true,
		hasAbilityToShare: Boolean,
		activeCourseMarkerAvailable: Boolean = true
	): TrainingCourseDelegateItem {
		val invoice = course.invoice
		val trainingTemplate = course.template
		// This is non-null only when the course has an invoiceId and the invoice object itself is
		// present; otherwise the item has no invoice section.
		val invoiceData = course.invoiceId?.let {
			if (invoice != null) {
				val isTrainer = activeUser.isTrainer
				// A result without a raw expiry is dropped here, so the branches below treat it
				// like no expiry and show a zero count.
				val invoiceData = TrainingCourseHelper.getActiveDate(course.activeTo)
					?.takeIf { it.rawActiveTo != null }
				val price = formatInvoicePrice(invoice)
				val uiData = invoiceUiMapper.mapToUi(
					course = course,
					invoice = invoice,
					courseActiveTo = invoiceData,
					price = price,
					isCurrentUserTrainer = isTrainer
				)
				// MONTHLY invoices count down in days first. Every other service type starts at
				// hours and never shows days.
				val (labelPair, dataPair) = when (invoice.serviceType) {
					TrainerServiceType.MONTHLY -> {
						val (daysStringRes, daysCountString) = if (invoiceData == null) {
							R.string.available_days to numberFormat.format(0)
						} else {
							val minutesCount = invoiceData.minutes
							val hoursCount = invoiceData.hours
							val daysCount = invoiceData.days
							val daysCountString = numberFormat.format(daysCount)
							val hoursCountString = numberFormat.format(hoursCount)
							val minutesCountString = numberFormat.format(minutesCount.toInt())
							// The first matching case wins. Trainers get a label with no number.
							// Otherwise, 0 days and 5 hours gives the hours label with "5", and
							// all zeros gives the days label with "0".
							when {
								isTrainer ->
									R.string.available_for_trainer to null
								daysCount > 0 ->
									R.string.available_days to daysCountString
								hoursCount > 0 ->
									R.string.available_hours to hoursCountString
								minutesCount > 0 ->
									R.string.available_minutes to minutesCountString
								else ->
									R.string.available_days to numberFormat.format(0)
							}
						}
						createLabelPair(daysStringRes, daysCountString)
					}
					else -> {
						val (hoursStringRes, hoursCountString) = if (invoiceData == null) {
							R.string.available_hours to numberFormat.format(0)
						} else {
							val minutesCount = invoiceData.minutes
							val hoursCount = invoiceData.hours

							val minutesCountString = numberFormat.format(minutesCount)

							when {
								isTrainer ->
									R.string.available_for_trainer to null
								hoursCount > 0 ->
									R.string.available_hours to DateUtils.formatHours(hoursCount.toInt())
								minutesCount > 0 ->
									R.string.available_minutes to minutesCountString
								else ->
									R.string.available_hours to numberFormat.format(0)
							}
						}
						createLabelPair(hoursStringRes, hoursCountString)
					}
				}

				TrainingCourseDelegateItem.InvoiceViewData(
					invoiceId = invoice.invoiceId,
					formattedPrice = price,
					greenButtonData = uiData.primaryActionButtonText,
					outlineButtonData = uiData.secondaryActionButtonText,
					descriptionOfAuthorData = uiData.descriptionOfAuthorData,
					availabilityTitleData = labelPair,
					availabilityValueData = dataPair,
					isFinishedSectionVisible = uiData.isFinishedSectionVisible
				)
			} else {
				null
			}
		}

		// Invoice courses are credited to their trainer, template courses to no user, and anything
		// else to the active user as their own course.
		val authorUser = when {
			course.invoiceId != null && invoice != null -> course.trainerAuthor
			trainingTemplate != null -> null
			else -> activeUser
		}
		// With a template, `authorUser` is null, so this compares null against the active user's
		// id.
		val isCuratedCourse = authorUser?.userId == activeUser.userId

		val name = trainingTemplate?.title ?: course.name

		// The template's author text comes first. A client's own course shows the "my program"
		// string, and every other case shows the formatted author name.
		val authorName = when {
			trainingTemplate != null -> trainingTemplate.author
			isCuratedCourse && activeUser.isClient -> resources.getString(R.string.my_program)
			else -> userNameFormatter.format(authorUser)
		}

		// Without a template, the placeholder drawable is chosen by the active user's gender.
		val imageUi = trainingTemplate?.let { ImageUi.Url(it.photo) } ?: ImageUi.Res(
			resId = when {
				activeUser.isMale -> R.drawable.my_man
				else -> R.drawable.my_woman
			}
		)

		// A null current id never matches any course.
		val isCurrentCourse = currentCourseId != null && currentCourseId == course.id
		val invoiceId = course.invoiceId
		val isInvoice = invoiceId != null
		// Sharing is hidden for any course that has an invoiceId, even when the invoice object is
		// missing.
		val hasAbilityToShareCourse = hasAbilityToShare && !isInvoice

		val isActiveCourseMarkerVisible = activeCourseMarkerAvailable && isCurrentCourse

		// Deletion is allowed unless the invoice is present, Paid and still has minutes left.
		// `getActiveDate` runs here only when the invoice is non-null, because the `||`
		// short-circuits.
		val isNeedBuyCourse = invoice == null ||
				TrainingCourseHelper.getActiveDate(course.activeTo).totalMinutes <= 0 ||
				invoice.status != ServiceInvoiceStatus.Paid

		// Если это курс на основе шаблона, не являющийся частью подписки,
		// и подписка не активна, то юзеру нужно купить подписку
		val needBuySubscription = trainingTemplate != null &&
				trainingTemplate.hasInAppIdSuffix() &&
				!hasActiveSubscription

		// Items built here are never marked as drafts.
		return TrainingCourseDelegateItem(
			courseId = course.id,
			title = name,
			courseBackgroundImage = imageUi,
			authorFormattedName = authorName,
			executedExercises = numberFormat.format(course.executedExercisesCount),
			invoiceViewData = invoiceData,
			template = trainingTemplate,
			isCourseIsDraft = false,
			isTrainerProgram = isInvoice,
			showActiveCourseMarker = isActiveCourseMarkerVisible,
			isClickable = isClickable,
			isDeleteAvailable = isNeedBuyCourse,
			isLockedBySubscription = needBuySubscription,
			isShareVisible = hasAbilityToShareCourse
		)
	}

	/**
	 * Uses the same formatter that produces author names for course items.
	 */
	fun mapUserName(user: UserCore?): String = userNameFormatter.format(user)
}
