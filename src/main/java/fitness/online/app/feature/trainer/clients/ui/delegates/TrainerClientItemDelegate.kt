/*
 * Renders one trainer-client row in a list built from adapter delegates. The block section runs
 * once per view holder and wires the four click listeners, each of which forwards the holder's
 * current item to a callback. The bind section runs for each item and copies its precomputed
 * TrainerClientListItemUi fields into the views through bindClientItem.
 */
package fitness.online.app.feature.trainer.clients.ui.delegates

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemTrainerClientBinding
import fitness.online.app.feature.trainer.clients.ui.model.TrainerClientListItemUi
import fitness.online.app.util.UserHelper
import fitness.online.app.util.media.glide.ImageAvatarHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * Creates delegate for [TrainerClientDelegateItem]
 */
internal fun trainerClientDelegate(
    onClientClicked: (TrainerClientDelegateItem) -> Unit,
    onFavoriteClicked: (TrainerClientDelegateItem, Boolean) -> Unit,
    onSendToClientClicked: (TrainerClientDelegateItem) -> Unit,
    onConfirmPaidClicked: (TrainerClientDelegateItem) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<TrainerClientDelegateItem, ItemTrainerClientBinding>(
        block = {
            binding.root.setOnClickListener { onClientClicked(item) }
            binding.imageFollow.setOnClickListener {
                // Sends the state the user wants, the opposite of the current selection. The icon
                // is not toggled here; it changes only when a later bind sets isSelected from
                // ui.isFavoriteSelected.
                onFavoriteClicked(item, !binding.imageFollow.isSelected)
            }
            binding.textActionPay.setOnClickListener { onSendToClientClicked(item) }
            binding.textConfirmPaid.setOnClickListener { onConfirmPaidClicked(item) }
        },
        bind = {
            binding.bindClientItem(item.ui)
        },
    )

@SuppressLint("SetTextI18n")
internal fun ItemTrainerClientBinding.bindClientItem(ui: TrainerClientListItemUi) {
    ImageAvatarHelper.loadAvatarWithDefaults(imageAvatar, ui.clientAvatarUrl)

    textName.apply {
        this.text = ui.clientName
        UserHelper.setupUserTypeIcon(this, hasVerification = false)
        UserHelper.setupUserTypeTitle(
            textView = this,
            hasVerification = false,
        )
    }

    textNumber.text = ui.orderNumberText
    textServiceName.text = ui.serviceName
    textDate.text = ui.serviceTypeText
    textPeriod.text = ui.descriptionText

    textServiceStatus.text = ui.accessStatus.payStatusText
    // The status text and its color both come from the access status, and the color resource id is
    // resolved through the row's context on every bind.
    textServiceStatus.setTextColor(root.context.getColor(ui.accessStatus.payStatusColorRes))

    labelAvailability.text = ui.accessStatus.availabilityTitleText
    textAvailability.text = ui.accessStatus.availabilityValueText
    textProgress.text = ui.finishedExercisesText
    textPrice.text = ui.priceText

    imageFollow.isSelected = ui.isFavoriteSelected

    // These two visibilities are set separately, so either, both or neither action can show.
    textActionPay.isVisible = ui.accessStatus.showSendToClient
    groupAction.isVisible = ui.accessStatus.showConfirmPaid

    textAvailabilityInfo.apply {
        // A null disclaimer hides the view.
        isVisible = ui.accessStatus.disclaimerText != null
        text = ui.accessStatus.disclaimerText
        // The color is set only when a color resource is given; otherwise the text keeps whatever
        // color it already had.
        ui.accessStatus.disclaimerColorRes?.let {
            setTextColor(root.context.getColor(it))
        }
    }
}
