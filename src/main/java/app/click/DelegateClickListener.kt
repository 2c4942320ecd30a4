/*
 * Routes a click to one of many handlers, chosen by the integer kind fixed at construction, and
 * casts target to the holder, fragment, view, dialog or button that kind expects. Holder cases
 * read the bound item from the holder, cast it to the matching item type, and pass it to the
 * item's own listener or lambda, or to an owner's presenter. Fragment cases dispatch a fixed
 * action to the fragment's presenter or view model. The listener holds only its two constructor
 * values, so kind and target type must be paired correctly when it is built, or the cast throws
 * ClassCastException on click. Any kind outside 0 to 28 falls to the training-day case.
 */
package app.click

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.CompoundButton

import com.facebook.login.DeviceAuthDialog

import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodeFragment
import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodePresenter
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragment
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragmentPresenter
import fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentPresenter
import fitness.online.app.activity.main.fragment.invoices.view.TrainerInvoiceListBottomBarView
import fitness.online.app.activity.prileTec.share.selfie.Action
import fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieFragment
import fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardFragment
import fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakFragment
import fitness.online.app.core.domain.model.user.TrainerSpecialization
import fitness.online.app.recycler.data.SpecializationSelectData
import fitness.online.app.recycler.data.TrainingsButtonData
import fitness.online.app.recycler.data.UserAchievementPhotoData
import fitness.online.app.recycler.data.UserPhotoPhotoData
import fitness.online.app.recycler.data.collapse.BaseCollapseData
import fitness.online.app.recycler.holder.SelectHolder
import fitness.online.app.recycler.holder.SelectServiceHolder
import fitness.online.app.recycler.holder.SelectorImageTitleHolder
import fitness.online.app.recycler.holder.SelectorImageTwoTextsHolder
import fitness.online.app.recycler.holder.SimpleButtonHolder
import fitness.online.app.recycler.holder.SortHolder
import fitness.online.app.recycler.holder.SpecializationSelectHolder
import fitness.online.app.recycler.holder.SubscribeHolder
import fitness.online.app.recycler.holder.TitleHolder
import fitness.online.app.recycler.holder.TrainerHolder
import fitness.online.app.recycler.holder.TrainingInfoGroupHolder
import fitness.online.app.recycler.holder.UserAchievementPhotoHolder
import fitness.online.app.recycler.holder.UserHolder
import fitness.online.app.recycler.holder.UserPhotoHolder
import fitness.online.app.recycler.holder.aboutMe.MuscleAnalyticsModelNoSubscriptionHolder
import fitness.online.app.recycler.holder.actionSheet.TrainingAutoScrollHolder
import fitness.online.app.recycler.holder.collapse.BaseCollapseHolder
import fitness.online.app.recycler.holder.service.EditServiceHolder
import fitness.online.app.recycler.holder.trainings.TrainingDayHolder
import fitness.online.app.recycler.item.ClickListener
import fitness.online.app.recycler.item.MuscleAnalyticsModelNoSubscriptionItem
import fitness.online.app.recycler.item.SelectItem
import fitness.online.app.recycler.item.SelectServiceItem
import fitness.online.app.recycler.item.SelectorImageTitleItem
import fitness.online.app.recycler.item.SelectorImageTwoTextsItem
import fitness.online.app.recycler.item.SimpleButtonItem
import fitness.online.app.recycler.item.SortItem
import fitness.online.app.recycler.item.SpecializationSelectItem
import fitness.online.app.recycler.item.SubscribeItem
import fitness.online.app.recycler.item.TitleItem
import fitness.online.app.recycler.item.TrainerItem
import fitness.online.app.recycler.item.TrainingInfoGroupItem
import fitness.online.app.recycler.item.UserAchievementPhotoItem
import fitness.online.app.recycler.item.UserItem
import fitness.online.app.recycler.item.UserPhotoItem
import fitness.online.app.recycler.item.actionSheet.TrainingAutoScrollItem
import fitness.online.app.recycler.item.collapse.BaseCollapseItem
import fitness.online.app.recycler.item.service.EditServiceItem
import fitness.online.app.recycler.item.trainings.TrainingDayItem
import fitness.online.app.util.dialog.EditHistoryRecordDialog
import fitness.online.app.validator.UserRegisterValidator
import fitness.online.app.view.fab.FabButtonController

import actions.PresenterItemAction
import app.lambdas.StateLambda
import app.ui.training.ViewActionCommand
import app.invoices.callback.InvoiceListVisibilityRunnable
import lambdas.ListenerForwarder
import editfragment.EditUserViewAction
import app.user.ui.MultiViewAction

// Click listener shared by many views: [kind] selects the action, [target] is the object it acts on.
class DelegateClickListener(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The item is read from the holder at click time, so a recycled holder acts on
                // whatever item is bound now, not on the one bound when the listener was created.
                val holderA = target as SelectHolder
                val item = holderA.item as SelectItem
                val listener = item.data.listener
                listener.click(item)
            }

            1 -> {
                val holderA = target as SelectServiceHolder
                holderA.item as SelectServiceItem
                // no click handler is wired for this item
                throw NullPointerException()
            }

            2 -> {
                val holderA = target as SelectorImageTitleHolder
                val item = holderA.item as SelectorImageTitleItem
                item.listener.onClick()
            }

            3 -> {
                val holderA = target as SelectorImageTwoTextsHolder
                val item = holderA.item as SelectorImageTwoTextsItem
                // The onClick value is cast to StateLambda and invoked with the item; a lambda of
                // any other type throws ClassCastException here.
                val lambda = item.listener.onClick
                (lambda as StateLambda).invoke(item)
            }

            4 -> {
                val holderA = target as SimpleButtonHolder
                (holderA.item as SimpleButtonItem).data as TrainingsButtonData
                // no click handler is wired for this item
                throw NullPointerException()
            }

            5 -> {
                val holderA = target as SortHolder
                val item = holderA.item as SortItem
                // This listener receives the item's data rather than the item itself, unlike the
                // select and user cases.
                val listener: ClickListener = item.listener
                val data = item.data
                listener.onClick(data)
            }

            6 -> {
                val holderA = target as SpecializationSelectHolder
                val item = holderA.item as SpecializationSelectItem
                val dataA = item.data as SpecializationSelectData
                // origin pairs the presenter (first) with the specialization this row stands for
                // (second); both sides are cast, so the pair must be built in that order.
                val presenter1A = dataA.origin.first as EditUserFragmentPresenter
                val second = dataA.origin.second as TrainerSpecialization
                // wasSelected is captured before the flip so the loop below acts on the old state:
                // an unselected row becomes selected and its specialization is added, and a
                // selected row becomes deselected and is removed.
                val wasSelected = dataA.selected
                dataA.selected = !wasSelected

                // add the specialization when it gets selected, remove it when it gets deselected
                val specializations = presenter1A.specializations
                // Linear search by id, not by reference. Example: list ids [3, 7], row id 7,
                // wasSelected true: i stops at 1 and removes it, leaving [3]. With wasSelected
                // false and id 9 absent, i reaches 2 and 9 is appended. A match while unselected,
                // or a miss while selected, leaves the list unchanged, so no duplicate is added.
                var i = 0
                while (true) {
                    if (i >= specializations.size) {
                        if (!wasSelected) {
                            specializations.add(second)
                        }
                        break
                    }
                    if ((specializations[i] as TrainerSpecialization).id != second.id) {
                        i++
                        continue
                    }
                    if (wasSelected) {
                        specializations.removeAt(i)
                    }
                    break
                }

                // Two actions go out in this order: first one carrying the item with code 8, then
                // one carrying the presenter with code 1; changed is set between them so it is
                // already true when the second is dispatched.
                presenter1A.dispatch(
                    MultiViewAction(
                        item,
                        8
                    )
                )

                presenter1A.changed = true
                presenter1A.dispatch(
                    EditUserViewAction(
                        presenter1A,
                        1
                    )
                )
            }

            7 -> {
                val holderA = target as SubscribeHolder
                val item = holderA.item as SubscribeItem
                item.listener.onClick()
            }

            8 -> {
                val holderA = target as TitleHolder
                holderA.item as TitleItem
                // no click handler is wired for this item
                throw NullPointerException()
            }

            9 -> {
                val holderA = target as TrainerHolder
                val item = holderA.item as TrainerItem
                // Unlike most holder cases, the trainer row goes through its owner's presenter
                // with action code 12 instead of calling a listener on the item.
                item.owner.presenter.dispatch(
                    MultiViewAction(
                        item,
                        12
                    )
                )
            }

            10 -> {
                val holderA = target as TrainingInfoGroupHolder
                val item = holderA.item as TrainingInfoGroupItem
                val lambda = item.onItemClicked
                lambda.invoke(item)
            }

            11 -> {
                val holderA = target as UserAchievementPhotoHolder
                val item = holderA.item as UserAchievementPhotoItem
                val listener: UserAchievementPhotoData.Listener = item.data.listener
                listener.click(item)
            }

            12 -> {
                val holderA = target as UserHolder
                val item = holderA.item as UserItem
                val listener: UserItem.Listener = item.listener
                listener.click(item)
            }

            13 -> {
                val holderA = target as UserPhotoHolder
                val item = holderA.item as UserPhotoItem
                val data = item.data as UserPhotoPhotoData
                // The photo case reaches its presenter through the data's owner and passes that
                // presenter into the action together with the item and code 11.
                val presenter = data.owner.presenter
                presenter.dispatch(PresenterItemAction(11, presenter, item))
            }

            14 -> {
                // Fragment cases take the fragment itself as target, not a holder.
                val target_ = target as RestorePasswordEmailCodeFragment

                // The presenter is cast to a nullable type and dispatched with ?., so a click
                // while the fragment has no presenter is ignored instead of throwing.
                val presenter3A = target_.presenter as RestorePasswordEmailCodePresenter?
                presenter3A?.dispatch(ViewActionCommand(3))
            }

            15 -> {
                val holderA = target as MuscleAnalyticsModelNoSubscriptionHolder
                val item = holderA.item as MuscleAnalyticsModelNoSubscriptionItem
                val lambda = item.onNoSubscriptionClick
                lambda()
            }

            16 -> {
                val target_ = target as DeviceAuthDialog
                target_.a3()
            }

            17 -> {
                val holderA = target as TrainingAutoScrollHolder
                val item = holderA.item as TrainingAutoScrollItem
                item.listener.onClick(item)
            }

            18 -> {
                val target_ = target as RestorePasswordFragment

                // Same null-tolerant dispatch as the email code fragment, here with command 13.
                val presenter4A = target_.presenter as RestorePasswordFragmentPresenter?
                presenter4A?.dispatch(ViewActionCommand(13))
            }

            19 -> {
                val target_ = target as TrainerInvoiceListBottomBarView

                val binding = target_.binding
                // Clearing the container animator's listener first keeps a listener set for an
                // earlier animation from being attached to the one started below.
                binding.container.animate().setListener(null)

                // Visible content means the list is open, so the click collapses it; otherwise the
                // arrow turns to 180 degrees and the container slides back to translationY 0, with
                // the runnable (kind 0) run as the slide starts.
                if (binding.content.visibility == View.VISIBLE) {
                    target_.collapse()
                } else {
                    binding.arrow.animate().rotation(180f)
                    binding.container.animate().translationY(0f)
                        .withStartAction(InvoiceListVisibilityRunnable(target_, 0)).start()
                }
            }

            20 -> {
                val target_ = target as ShareOptionSelfieFragment

                val viewModel = target_.viewModel
                val action = Action.ClickedNextButton
                viewModel.dispatchAction(action)
            }

            21 -> {
                val holderA = target as BaseCollapseHolder
                // itemView here is the arrow, the view that gets rotated.
                val itemView = holderA.arrow
                val dataA = (holderA.item as BaseCollapseItem).data as BaseCollapseData
                val booleanD = dataA.expanded
                val itemA = dataA.children
                val listener: BaseCollapseData.Listener = dataA.listener
                // expanded is flipped before the animation is chosen, so the branch below reads
                // the new state.
                dataA.expanded = !booleanD

                // Any running rotation is cancelled first so two animators never drive the arrow
                // at once; the new one starts from the arrow's current rotation, so a
                // half-finished turn continues from where it stopped.
                val animator = holderA.animator
                if (animator != null) {
                    animator.cancel()
                    holderA.animator = null
                }

                // Expanding rotates the arrow to 0 and calls onExpand with the children;
                // collapsing rotates it to -180 and calls onCollapse with the holder's item and
                // the children. Both take 300 ms.
                if (dataA.expanded) {
                    val animatorSet = AnimatorSet()
                    animatorSet.play(
                        ObjectAnimator.ofFloat(itemView, View.ROTATION, itemView.rotation, 0f)
                            .setDuration(300L)
                    )
                    holderA.animator = animatorSet
                    listener.onExpand(itemA)
                } else {
                    val animatorSet = AnimatorSet()
                    animatorSet.play(
                        ObjectAnimator.ofFloat(itemView, View.ROTATION, itemView.rotation, -180f)
                            .setDuration(300L)
                    )
                    holderA.animator = animatorSet
                    listener.onCollapse(holderA.item, itemA)
                }
                // Both branches assign animator just above, so the !! cannot fail here.
                holderA.animator!!.start()
            }

            22 -> {
                val target_ = target as EditHistoryRecordDialog
                target_.cancel()
            }

            23 -> {
                val target_ = target as RegisterByEmailUserFragment

                // The form's email, password and name inputs and the terms checkbox go to the
                // validator, with the fragment's onRegisterDataValidated passed as a bound method
                // reference for the result.
                UserRegisterValidator(
                    target_.binding.form.emailInput,
                    target_.binding.form.passwordInput,
                    target_.binding.form.nameInput,
                    target_.binding.form.termsCheckbox,
                    target_::onRegisterDataValidated
                ).validate()
            }

            24 -> {
                val target_ = target as ShareOptionStandardFragment

                val viewModel = target_.viewModel
                // Fully qualified because each share screen has its own Action type and only the
                // selfie one is imported; kind 25 does the same for the weak variant.
                val action = fitness.online.app.activity.prileTec.share.standard.Action.ClickedDone
                viewModel.dispatchAction(action)
            }

            25 -> {
                val target_ = target as ShareOptionStandardWeakFragment

                val viewModel = target_.viewModel
                val action = fitness.online.app.activity.prileTec.share.standard.weak.Action.ClickedDone
                viewModel.dispatchAction(action)
            }

            26 -> {
                val holderA = target as EditServiceHolder
                val item = holderA.item as EditServiceItem
                val listener: EditServiceItem.Listener = item.listener
                listener.edit(item)
            }

            27 -> {
                val button = target as CompoundButton
                // toggle() is only called when the button is enabled; a disabled button keeps its
                // checked state.
                if (button.isEnabled) {
                    button.toggle()
                }
            }

            // A null target casts to null and the call is skipped.
            28 -> {
                (target as FabButtonController?)?.onFabClicked()
            }

            else -> {
                // Reached by every kind not matched above. A null listener makes the click do
                // nothing; otherwise it must be a ListenerForwarder, whose callback is invoked
                // with the item.
                val holderA = target as TrainingDayHolder
                val item = holderA.item as TrainingDayItem
                val listener = item.listener
                if (listener != null) {
                    val forwarder = listener as ListenerForwarder
                    forwarder.callback.invoke(item)
                }
            }
        }
    }
}
