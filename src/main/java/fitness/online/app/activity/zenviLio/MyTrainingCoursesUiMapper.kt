/*
 * Builds list items for a list of training courses: one card per course plus a row of two top
 * buttons. A course card takes its invoice section, author and template from one of three sources,
 * chosen by what the course carries. Button and status text are delegated to
 * MyTrainingCoursesInvoiceUiMapper, while the remaining-time label is computed here. Prices go
 * through PriceFormatterWithLocale, names through UserNameFormatter and fixed strings through
 * ResourcesFacade. The class keeps no state beyond these collaborators.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.R
import fitness.online.app.activity.zenviLio.delegates.MyTrainingCourseDelegateItem
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.recycler.data.commondelegateitems.MultiButtonDelegateItem
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.TrainingCourseHelper
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class MyTrainingCoursesUiMapper(
    private val priceFormatterWithLocale: PriceFormatterWithLocale,
    private val invoiceUiMapper: MyTrainingCoursesInvoiceUiMapper,
    private val resources: ResourcesFacade,
    private val userNameFormatter: UserNameFormatter,
) {

    /**
     * Picks the source in priority order: an attached invoice wins over a template, and a course
     * with neither is treated as the current user's own. The three vals below have no initializer,
     * so Kotlin's definite-assignment check forces every when branch to set all of them.
     * currentCourseId is compared with course.id to flag the active course, and
     * hasActiveSubscription matters only for templates.
     */
    fun mapCourseToDelegateItem(
        currentCourseId: Long?,
        currentUser: UserV2,
        course: TrainingCourse,
        hasActiveSubscription: Boolean,
    ): AdapterDelegateItem {
        val invoiceViewData: MyTrainingCourseDelegateItem.InvoiceViewData?
        val author: UserCore?
        val template: TrainingTemplate?
        val trainerAuthor: UserCore? = course.trainerAuthor
        val isCurrentUserTrainer = currentUser.core.isTrainer
        when {
            // Both the id and the loaded invoice must be present; a course with an invoiceId but
            // no invoice object falls through to the template or own-course branch.
            course.invoiceId != null && course.invoice != null -> {
                // The when condition already checked course.invoice, so this throws only if a
                // second read of the property returns null.
                val invoice = requireNotNull(course.invoice) { "Invoice should not be null in this case!" }
                // Keeps the computed period only when it has a raw end date, so later code can
                // treat null as no end date; both mapToUi and the availability labels below branch
                // on that null.
                val courseActiveTo = TrainingCourseHelper.getActiveDate(course.activeTo)
                    .takeIf { it.rawActiveTo != null }
                val ui = invoiceUiMapper.mapToUi(
                    course = course,
                    invoice = invoice,
                    courseActiveTo = courseActiveTo,
                    price = mapInvoicePrice(invoice),
                    isCurrentUserTrainer = isCurrentUserTrainer,
                )

                // Picks the title resource and value of the remaining-time label. For a monthly
                // invoice the checks run in this order: no period gives 0 days; a trainer viewer
                // gets the trainer label with no value; otherwise the first positive of days,
                // hours and minutes is used, and all zero gives 0 days. E.g. days = 0 and hours =
                // 5 give available_hours with the number 5.
                val availabilityPeriod: Pair<TextUiModel, TextUiModel> =
                    when (invoice.serviceType) {
                        TrainerServiceType.MONTHLY ->
                            if (courseActiveTo == null) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_days),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = TextUi.Text(
                                            StringUtils.getNumberString(0)
                                        ),
                                        textColor = R.color.white,
                                    )
                                )
                            } else if (isCurrentUserTrainer) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_for_trainer),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = null,
                                        textColor = R.color.white,
                                    )
                                )
                            } else if (courseActiveTo.days > 0) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_days),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = TextUi.Text(
                                            StringUtils.getNumberString(courseActiveTo.days)
                                        ),
                                        textColor = R.color.white,
                                    )
                                )
                            } else if (courseActiveTo.hours > 0) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_hours),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = TextUi.Text(
                                            StringUtils.getNumberString(courseActiveTo.hours)
                                        ),
                                        textColor = R.color.white,
                                    )
                                )
                            } else
                                if (courseActiveTo.minutes > 0) {
                                    // Monthly minutes go through DateUtils.formatMinutes, and
                                    // one-time hours below go through DateUtils.formatHours; every
                                    // other count uses StringUtils.getNumberString.
                                    Pair(
                                        TextUiModel(
                                            text = TextUi.Res(resId = R.string.available_minutes),
                                            textColor = R.color.white,
                                        ),
                                        TextUiModel(
                                            text = TextUi.Text(
                                                DateUtils.formatMinutes(courseActiveTo.minutes.toInt())
                                            ),
                                            textColor = R.color.white,
                                        )
                                    )
                                } else {
                                    Pair(
                                        TextUiModel(
                                            text = TextUi.Res(resId = R.string.available_days),
                                            textColor = R.color.white,
                                        ),
                                        TextUiModel(
                                            text = TextUi.Text(
                                                StringUtils.getNumberString(0)
                                            ),
                                            textColor = R.color.white,
                                        )
                                    )
                                }
                        // One-time invoices never look at days: after the null and trainer checks
                        // they show the first positive of hours and then minutes, falling back to
                        // 0 hours. E.g. hours = 0 and minutes = 40 give available_minutes with 40.
                        TrainerServiceType.ONE_TIME ->
                            if (courseActiveTo == null) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_hours),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = TextUi.Text(
                                            StringUtils.getNumberString(0)
                                        ),
                                        textColor = R.color.white,
                                    )
                                )
                            } else if (isCurrentUserTrainer) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_for_trainer),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = null,
                                        textColor = R.color.white,
                                    )
                                )
                            } else if (courseActiveTo.hours > 0) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_hours),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = TextUi.Text(
                                            DateUtils.formatHours(courseActiveTo.hours.toInt())
                                        ),
                                        textColor = R.color.white,
                                    )
                                )
                            } else if (courseActiveTo.minutes > 0) {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_minutes),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = TextUi.Text(
                                            StringUtils.getNumberString(courseActiveTo.minutes)
                                        ),
                                        textColor = R.color.white,
                                    )
                                )
                            } else {
                                Pair(
                                    TextUiModel(
                                        text = TextUi.Res(resId = R.string.available_hours),
                                        textColor = R.color.white,
                                    ),
                                    TextUiModel(
                                        text = TextUi.Text(
                                            StringUtils.getNumberString(0)
                                        ),
                                        textColor = R.color.white,
                                    )
                                )
                            }
                    }
                // Both halves go into InvoiceViewData together with the mapper's buttons,
                // description and finished flag.
                val (availabilityTitleData, availabilityValueData) = availabilityPeriod
                invoiceViewData = MyTrainingCourseDelegateItem.InvoiceViewData(
                    invoiceId = invoice.invoiceId,
                    price = mapInvoicePrice(invoice),
                    greenButtonData = ui.greenButtonData,
                    outlineButtonData = ui.outlineButtonData,
                    descriptionOfAuthorData = ui.descriptionOfAuthorData,
                    availabilityTitleData = availabilityTitleData,
                    availabilityValueData = availabilityValueData,
                    isFinishedSectionVisible = ui.isFinishedSectionVisible,
                )
                // Invoice cards always show the trainer as author and never a template, even when
                // the course also has a templateId.
                author = trainerAuthor
                template = null
            }
            course.templateId != null -> {
                // course.template may still be null here; the card then falls back to course.name
                // and to the author-name rules below, like the other branches.
                template = course.template
                author = trainerAuthor
                invoiceViewData = null
            }
            else -> {
                // A course with neither invoice nor template is attributed to the current user,
                // which the author-name rule below turns into the my_program text for
                // non-trainers.
                author = currentUser.core
                template = null
                invoiceViewData = null
            }
        }

        // Author info
        val mainTitle = template?.title ?: course.name
        // The template author wins. Otherwise a non-trainer viewing a course they authored sees
        // the my_program string, and everything else, including a null author, goes through
        // mapUserName.
        val authorFullName = when {
                template != null -> template.author
                (author?.userId == currentUser.userId) && !isCurrentUserTrainer -> resources.getString(R.string.my_program)
                else -> mapUserName(author)
            }
        // Only templates supply a photo; every other card uses a drawable picked by the current
        // user's isMale flag, whoever the author is.
        val authorImageUrl: ImageUi = if (template != null) {
            ImageUi.Url(url = template.photo)
        } else {
            ImageUi.Res(resId = if (currentUser.core.isMale) R.drawable.my_man else R.drawable.my_woman)
        }

        // isLockedBySubscription is true only for a template whose hasInAppIdSuffix() returns true
        // while hasActiveSubscription is false, and isTrainerProgram needs a non-null author
        // flagged as trainer. isCourseIsDraft is always false and isClickable is always true for
        // these cards.
        return MyTrainingCourseDelegateItem(
            courseId = course.id,
            title = mainTitle,
            courseBackgroundImage = authorImageUrl,
            authorFullName = authorFullName,
            executedExercises = StringUtils.getNumberString(course.executedExercisesCount.toLong()),
            invoiceViewData = invoiceViewData,
            template = template,
            isCourseIsDraft = false,
            isTrainerProgram = (author != null && author.isTrainer),
            isActiveCourse = currentCourseId == course.id,
            isClickable = true,
            isLockedBySubscription = (template?.hasInAppIdSuffix() == true) && !hasActiveSubscription,
        )
    }

    /**
     * Two fixed buttons in order, green add-course followed by border-green create-custom-course,
     * both with ButtonData.Listener.DEFAULT.
     */
    fun createTopButtons(): AdapterDelegateItem =
        MultiButtonDelegateItem(
            listOf(
                ButtonData(
                    text = resources.getString(R.string.btn_add_course),
                    type = ButtonData.ButtonType.GREEN,
                    ButtonData.Listener.DEFAULT,
                ),
                ButtonData(
                    text = resources.getString(R.string.btn_create_custom_course),
                    type = ButtonData.ButtonType.BORDER_GREEN,
                    ButtonData.Listener.DEFAULT,
                ),
            )
        )

    /**
     * Formats the invoice amount with its currency code; used both for the pay and extend button
     * text and for the card's price field.
     */
    fun mapInvoicePrice(invoice: ServiceInvoice): String {
        return priceFormatterWithLocale.formatPriceWithDecimal(
            invoice.price.price,
            invoice.price.currencyCode,
        )
    }

    /**
     * Accepts a null user and passes it to the formatter unchanged.
     */
    fun mapUserName(user: UserCore?) = userNameFormatter.format(user)
}
