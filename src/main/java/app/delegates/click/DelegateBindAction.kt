/*
 * Wires the click listeners of a view-binding view holder to four optional item callbacks, with
 * one layout per mode. The public constructors fix the mode, and invoke runs once for each view
 * holder it is handed: it casts the binding to the layout of that mode and attaches one listener
 * object per clickable view. Every listener keeps a reference to the view holder, and the
 * callbacks are only stored and passed on, never called here.
 */
package app.delegates.click

import app.action.lambdas.ActionCallback
import app.delegates.adapter.DelegateClickListener
import app.compose.state.DispatchingLambda
import app.training.TrainingCourseClickAction
import app.util.listeners.SnackbarClickListener

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.databinding.ItemCommentBinding
import fitness.online.app.databinding.ItemTrainerClientBinding
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener

/**
 * Binds the click listeners of a view holder; [mode] 0 binds a comment item,
 * any other value binds a trainer client item.
 */
class DelegateBindAction private constructor(
    private val mode: Int,
    val onCommonClick: ((item: Nothing) -> Unit)?,
    val onConfirmationClick: ((item: Nothing) -> Unit)?,
    val onUnsubscribeClick: ((item: Nothing) -> Unit)?,
    val onConfirmOnEnterClick: ((item: Nothing, shouldConfirmOnEnter: Nothing) -> Unit)?

) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {

    /**
     * Selects mode 0. Kotlin tells this constructor apart from the other one by argument types,
     * and here the two-argument lambda comes last.
     */
    constructor(
        onCommonClick: ((item: Nothing) -> Unit)?,
        onConfirmationClick: ((item: Nothing) -> Unit)?,
        onUnsubscribeClick: ((item: Nothing) -> Unit)?,
        onConfirmOnEnterClick: ((item: Nothing, shouldConfirmOnEnter: Nothing) -> Unit)?
    ) : this(0, onCommonClick, onConfirmationClick, onUnsubscribeClick, onConfirmOnEnterClick)

    /**
     * Selects mode 1. The two-argument lambda comes second here, so a call shaped like (common,
     * confirmOnEnter, confirm, unsubscribe) resolves to this constructor, while the fields get the
     * same roles as in mode 0.
     */
    constructor(
        onCommonClick: ((item: Nothing) -> Unit)?,
        onConfirmOnEnterClick: ((item: Nothing, shouldConfirmOnEnter: Nothing) -> Unit)?,
        onConfirmationClick: ((item: Nothing) -> Unit)?,
        onUnsubscribeClick: ((item: Nothing) -> Unit)?
    ) : this(1, onCommonClick, onConfirmationClick, onUnsubscribeClick, onConfirmOnEnterClick)

    override fun invoke(viewHolder: AdapterDelegateViewBindingViewHolder<*, *>) {

        when (mode) {

            // Each cast below throws ClassCastException if the holder's binding is not an
            // ItemCommentBinding.
            0 -> {

                with(viewHolder) {

                    // One dispatcher is shared, and both the action callback and the root listener
                    // receive it.
                    val itemCallback = DispatchingLambda(this, 7)

                    // Combines the shared dispatcher with onCommonClick for the header and avatar
                    // listeners below.
                    val actionCallback = ActionCallback(
                        itemCallback,
                        onCommonClick,
                        this,
                        2
                    )

                    (binding as ItemCommentBinding).root.setOnClickListener(
                        SnackbarClickListener(
                            itemCallback,
                            onConfirmationClick,
                            this
                        )
                    )
                    (binding as ItemCommentBinding).actionButton.setOnClickListener(
                        DelegateClickListener(
                            onUnsubscribeClick,
                            this,
                            1
                        )
                    )

                    (binding as ItemCommentBinding).comment.let {

                        // The header gets selector 0 and the avatar gets selector 1 on the same
                        // actionCallback.
                        it.header.setOnClickListener(ViewFunctionClickListener(actionCallback, 0))
                        it.header.setAvatarClickListener(ViewFunctionClickListener(actionCallback, 1))
                        // Body clicks go to the two-argument callback, apart from the header path.
                        it.body.setOnClickListener(DelegateItemClickListener(onConfirmOnEnterClick, this, 0))

                    }

                }

            }

            else -> {

                // Trainer client views use setDefaultDebounceOnClickListener instead of
                // setOnClickListener, and each callback gets its own listener. A binding of
                // another type fails the cast with ClassCastException.
                with(viewHolder) {

                    (binding as ItemTrainerClientBinding).root.setDefaultDebounceOnClickListener(
                        DelegateItemInvokeFunction(
                            onCommonClick,
                            this,
                            8
                        )
                    )

                    (binding as ItemTrainerClientBinding).imageFollow.setDefaultDebounceOnClickListener(
                        TrainingCourseClickAction(
                            onConfirmOnEnterClick,
                            this,
                            3
                        )
                    )

                    (binding as ItemTrainerClientBinding).textActionPay.setDefaultDebounceOnClickListener(
                        DelegateItemInvokeFunction(
                            onConfirmationClick,
                            this,
                            9
                        )
                    )

                    (binding as ItemTrainerClientBinding).textConfirmPaid.setDefaultDebounceOnClickListener(
                        DelegateItemInvokeFunction(
                            onUnsubscribeClick,
                            this,
                            10
                        )
                    )

                }

            }
        }

    }

}
