/*
 * Binds a MyTrainingCourseDelegateItem into an ItemTrainingInfoBinding row and wires the row's
 * click callbacks for a list adapter. bindView first resets buttons, descriptions and containers.
 * It then applies invoice data and loads the background image, and hands off to bindTemplate when
 * the item carries a template or to bindAuthor when it doesn't. Listeners read the current item
 * when they fire, and each bind runs bindView before reporting the item id through onViewItem.
 */
package fitness.online.app.activity.zenviLio.delegates

import android.widget.TextView
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.R
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.databinding.ItemTrainingInfoBinding
import fitness.online.app.util.StringUtils
import fitness.online.app.util.extensions.getColorCompat
import fitness.online.app.util.extensions.textColor
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import fitness.online.app.util.viewbinding.context
import fitness.online.app.view.TrainingTemplateUiRender

// Applies visibility, text and optional text color of the model to the view
private fun bindTextUiModel(
    view: TextView,
    model: TextUiModel
) {
    view.isVisible = model.isVisible
    view.text = model.text?.getString(view.context)
    // The color is set only when one is given, so a recycled view otherwise keeps the color from
    // an earlier bind.
    model.textColor?.let { view.textColor(it.toInt()) }
}

fun ItemTrainingInfoBinding.bindAuthor(
    item: MyTrainingCourseDelegateItem
) {
    val hasAuthor = item.authorFullName != null
    textCourseAuthor.isVisible = hasAuthor
    if (hasAuthor) {
        // The mission container and bottom margin change only when an author is present; without
        // one they keep their earlier state.
        containerMission.isVisible = false
        textCourseAuthor.text = item.authorFullName
        iconTrainer.isVisible = item.isTrainerProgram
        marginBottom.isVisible = true
    } else {
        iconTrainer.isVisible = false
    }
    // bindAuthor runs only when the template is null, which matches the hidden type container that
    // bindView sets.
    containerType.isVisible = false
    textCourseTitle.text = item.title.trim()
}

fun ItemTrainingInfoBinding.bindTemplate(
    template: TrainingTemplate,
) {
    containerMission.isVisible = false
    marginBottom.isVisible = true
    textCourseTitle.text = template.title.trim()

    val contentsPrimary = StringUtils.convertNumbersToArabic(template.contentsPrimary)

    // A null or blank contents string hides the description; otherwise the green contents take
    // that slot and the author description is hidden.
    if (contentsPrimary.isNullOrBlank()) {
        textCourseDescription.isVisible = false
    } else {
        // This overrides any visibility that bindView gave descriptionAuthor from the invoice
        // data, because bindTemplate runs after the invoice block.
        descriptionAuthor.isVisible = false
        textCourseDescription.isVisible = true
        textCourseDescription.setTextColor(context.getColorCompat(R.color.green))
        textCourseDescription.text = contentsPrimary
    }

    val forGym = template.isGymLocation

    imgType.setImageResource(if (forGym) R.drawable.ic_for_gym else R.drawable.ic_for_home)
    textType.setText(if (forGym) R.string.type_for_gym else R.string.type_for_home)

    val complexity = template.trainingLevel.toComplexity()
    // The four star views are passed in order so renderComplexity can fill them for the level.
    val complexityIcons = arrayOf(star1, star2, star3, star4)
    TrainingTemplateUiRender.renderComplexity(complexity, textComplexity, complexityIcons)

    // The author label and trainer icon share one flag; the text is still assigned when hidden.
    val hasAuthor = !template.author.isNullOrBlank()

    textCourseAuthor.isVisible = hasAuthor
    iconTrainer.isVisible = hasAuthor

    textCourseAuthor.text = template.author
}

fun ItemTrainingInfoBinding.bindView(
    item: MyTrainingCourseDelegateItem
) {

    val template = item.template
    val invoiceData = item.invoiceViewData

    // This reset hides anything a recycled row could carry over from a previous item, before the
    // branches below show parts again.
    containerType.isVisible = false
    buttonGreen.isVisible = false
    buttonOutline.isVisible = false
    containerFinished.isVisible = true
    textCourseDescription.isVisible = false
    descriptionAuthor.isVisible = false
    textActiveMarker.isVisible = item.isActiveCourse
    root.isClickable = item.isClickable


    // The invoice section needs both invoice data and an author name; containerPrice stays hidden
    // in both branches, even though textPrice is filled.
    if (invoiceData == null || item.authorFullName == null) {
        imgInvoiceDetails.isClickable = false
        imgInvoiceDetails.isVisible = false
        containerPrice.isVisible = false
        containerAvailable.isVisible = false
    } else {
        imgInvoiceDetails.isVisible = true
        containerAvailable.isVisible = true
        imgInvoiceDetails.isClickable = true
        containerPrice.isVisible = false
        textPrice.text = invoiceData.price
        bindTextUiModel(buttonGreen, invoiceData.greenButtonData)
        bindTextUiModel(buttonOutline, invoiceData.outlineButtonData)
        bindTextUiModel(descriptionAuthor, invoiceData.descriptionOfAuthorData)
        bindTextUiModel(titleAvailability, invoiceData.availabilityTitleData)
        bindTextUiModel(valueAvailability, invoiceData.availabilityValueData)
        // This replaces the visible default set during the reset.
        containerFinished.isVisible = invoiceData.isFinishedSectionVisible
    }

    containerType.isVisible = template != null


    // Resource images add a locale-based cache key, but URL images use no extra key.
    when (val imageUi = item.courseBackgroundImage) {
        is ImageUi.Res -> {
            ImageLoader.loadImage(
                imgCourse,
                ImageLoadRequest.Builder().apply {
                    fromResource(imageUi.resId)
                    placeholder(R.drawable.training_item_bg)
                    centerCrop()
                    cacheKeyFromLocale(imgCourse.context)
                }.build()
            )
        }
        is ImageUi.Url -> {
            ImageLoader.loadImage(
                imgCourse,
                ImageLoadRequest.Builder().apply {
                    fromUrl(imageUi.url)
                    placeholder(R.drawable.training_item_bg)
                    centerCrop()
                }.build()
            )
        }
    }

    if (template != null) bindTemplate(template) else bindAuthor(item)

    textExecutedExercises.text = item.executedExercises
}

fun myTrainingCoursesDelegate(
    onViewItem: (Long) -> Unit,
    onClick: (Long, Boolean) -> Unit,
    onLongClick: (Boolean, Long) -> Unit,
    onInvoiceInfoClick: (Long) -> Unit,
    onPayOrExtendInvoiceClick: (Long, Long) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<MyTrainingCourseDelegateItem, ItemTrainingInfoBinding>(
    block = {
        binding.root.setOnClickListener { onClick(item.id, item.isLockedBySubscription) }
        binding.root.setOnLongClickListener {
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            onLongClick(item.template != null, item.id)
            true
        }
        binding.imgInvoiceDetails.setOnClickListener { onInvoiceInfoClick(item.id) }
        binding.buttonGreen.setOnClickListener {
            // The green button does nothing without invoice data; otherwise it passes the invoice
            // id first, then the item id.
            item.invoiceViewData?.let { onPayOrExtendInvoiceClick(it.invoiceId, item.id) }
        }
    },
    bind = {
        binding.bindView(item)
        onViewItem(item.id)
    }
)
